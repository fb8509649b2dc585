/*
 * Runs SimpleRequest against the shared test server and records what reaches its callback. The
 * recorder callback copies onResponse data into result and copies onFailure's code, text and body
 * into the failure array. awaitFailure polls until one of them is set and then requires that no
 * success came. The cases cover converting the answer's custom part into the callback's type, a
 * refusal status inside an HTTP 200, an HTTP error, an unreachable host, and refreshing an aged
 * token before a request. The shared token is cleared before and after each test so no case sees
 * another case's login.
 */
package com.quaralia.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.quaralia.app.restapi.EmpApiCall;
import com.quaralia.app.support.AppFlow;
import com.quaralia.app.support.TestApplication;
import com.quaralia.app.support.TestServer;
import com.quaralia.core.db.FrmConfigKeys;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.plugin.router.PluginRouter;
import com.quaralia.sso.bean.SsoConfigBean;
import com.quaralia.sso.restapi.AuthApiCall;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import server.StandInServer;

/** The answer envelope and its failure codes, and the token refresh before a request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class SimpleRequestTest {
    private Context context;
    private StandInServer server;
    /**
     * Slots for errorCode, errorText and the answer body, in onFailure's order. They stay null
     * until a failure arrives, which is what the wait conditions test.
     */
    private final Object[] failure = new Object[3];
    /**
     * Set by onResponse; it is an Object so it can hold either a JsonObject or an AppParams.
     */
    private Object result;

    /** Type the "custom" part of getAppParams is converted to. */
    static class AppParams {
        Map<String, String> commonparams;
    }

    private final SimpleCallBack<JsonObject> recorder = new SimpleCallBack<JsonObject>() {
        @Override
        public void onResponse(JsonObject data) {
            result = data;
        }

        @Override
        public void onFailure(int errorCode, String errorText, JsonObject data) {
            failure[0] = errorCode;
            failure[1] = errorText;
            failure[2] = data;
        }
    };

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        server = TestServer.get();
        CommonInfo.getInstance().clearToken();
    }

    @After
    public void tearDown() {
        CommonInfo.getInstance().clearToken();
    }

    /**
     * Builds SSO settings for AuthApiCall.getToken. Only the REST base differs between callers, so
     * a bad port is enough to point it at a host where nothing listens.
     */
    private SsoConfigBean sso(String url) {
        SsoConfigBean bean = new SsoConfigBean();
        bean.oauthresturl = url;
        bean.oauthclientid = "quaralia-mobile";
        bean.oauthclientsecret = "stand-in-secret";
        bean.oauthscope = "user";
        return bean;
    }

    private void awaitFailure() {
        // Waits for either callback, so an unexpected success also ends the wait and then fails
        // here instead of timing out.
        TestServer.waitUntil(() -> failure[0] != null || result != null);
        assertNull(result);
    }

    @Test
    public void successConvertsCustomToCallbackType() {
        new SimpleRequest(context, EmpApiCall.getAppConfig(), new SimpleCallBack<AppParams>() {
            @Override
            public void onResponse(AppParams data) {
                result = data;
            }

            @Override
            public void onFailure(int errorCode, String errorText, JsonObject data) {
                // Failures are written into failure[1] as text, so the wait ends and assertNull
                // shows the code and text.
                failure[1] = errorCode + " " + errorText;
            }
        }).call();
        TestServer.waitUntil(() -> result != null || failure[1] != null);
        assertNull(failure[1]);
        assertEquals("quaralia-mobile", ((AppParams) result).commonparams.get("oauth-client-id"));
    }

    @Test
    public void refusedStatusFailsWithItsText() {
        new SimpleRequest(context, AuthApiCall.getToken(sso(server.baseUrl() + "sso/rest/"), "zhangsan", "wrong", null),
                recorder).call();
        awaitFailure();
        // A refusal inside the envelope keeps HTTP code 200 and passes the status text. The body
        // still arrives, with status.code 0.
        assertEquals(200, failure[0]);
        assertEquals("用户名或密码错误", failure[1]);
        assertEquals(0, ((JsonObject) failure[2]).getAsJsonObject("status").get("code").getAsInt());
    }

    @Test
    public void httpErrorFailsWithHttpCodeAndStatusText() {
        new SimpleRequest(context, EmpApiCall.checkUser("zhangsan", "u-zhangsan", "张三"), recorder).call();
        awaitFailure();
        // The token was cleared in setUp, so checkUser is rejected. The code is the HTTP status
        // and the text comes from the answer's status part.
        assertEquals(401, failure[0]);
        assertEquals("token invalid or expired", failure[1]);
        assertTrue(((JsonObject) failure[2]).has("status"));
    }

    @Test
    public void unreachableServerFailsWithCodeZero() {
        // Nothing listens on loopback port 1, so the connection fails. Code 0 and a null body mark
        // a failure that happened before any answer.
        new SimpleRequest(context, AuthApiCall.getToken(sso("http://127.0.0.1:1/"), "zhangsan", "zs123456", null),
                recorder).call();
        awaitFailure();
        assertEquals(0, failure[0]);
        assertNull(failure[2]);
    }

    @Test
    public void expiredTokenIsRefreshedBeforeRequest() throws Exception {
        // Platform parameters as the start stores them, then the login through the sso plugin.
        FrmDbUtil.setConfigValue(FrmConfigKeys.PF_OAuthRestUrl, server.baseUrl() + "sso/rest/");
        FrmDbUtil.setConfigValue(FrmConfigKeys.PF_OAuthClientId, "quaralia-mobile");
        FrmDbUtil.setConfigValue(FrmConfigKeys.PF_OAuthClientSecret, "stand-in-secret");
        FrmDbUtil.setConfigValue(FrmConfigKeys.PF_OAuthScope, "user");
        // Restarts the sso model so the login uses the platform settings just written.
        AppFlow.restartSsoModel();
        Map<String, String> login = new HashMap<>();
        login.put("method", "getToken");
        login.put("loginid", "zhangsan");
        login.put("password", "zs123456");
        PluginRouter.getInstance().route(context, "sso.provider.serverOperation", login, recorder);
        TestServer.waitUntil(() -> result != null || failure[0] != null);
        assertNull(failure[0]);
        String first = CommonInfo.getInstance().getToken().getString("access_token");

        // Next start, two hours later: the stored token has outlived its expires_in.
        long aged = System.currentTimeMillis() - 7200 * 1000L;
        // 7200 * 1000L is 7,200,000 ms, or two hours; the L keeps the product a long. The stored
        // get time is moved that far into the past.
        FrmDbUtil.setConfigValue(FrmConfigKeys.USER_GetTokenTime, String.valueOf(aged));
        // Restarts again so the aged get time is read as it would be at a new start.
        AppFlow.restartSsoModel();
        result = null;
        new SimpleRequest(context, EmpApiCall.checkUser("zhangsan", "u-zhangsan", "张三"), recorder).call();
        TestServer.waitUntil(() -> result != null || failure[0] != null);
        assertNull(failure[0]);
        String second = CommonInfo.getInstance().getToken().getString("access_token");
        // The request refreshed the token first: a new access token, saved under USER_Token, with
        // a get time later than aged.
        assertNotEquals(first, second);
        assertTrue(FrmDbUtil.getConfigValue(FrmConfigKeys.USER_Token).contains(second));
        assertTrue(Long.parseLong(FrmDbUtil.getConfigValue(FrmConfigKeys.USER_GetTokenTime)) > aged);

        // A fresh token goes out as it is.
        result = null;
        // A request right after the refresh must reuse the token unchanged.
        new SimpleRequest(context, EmpApiCall.checkUser("zhangsan", "u-zhangsan", "张三"), recorder).call();
        TestServer.waitUntil(() -> result != null || failure[0] != null);
        assertEquals(second, CommonInfo.getInstance().getToken().getString("access_token"));
    }
}
