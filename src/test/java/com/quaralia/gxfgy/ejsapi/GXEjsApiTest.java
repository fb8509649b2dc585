/*
 * Tests the gxejsapi bridge module's joninMeeting method inside GXEjsWebLoader. setUp gets a token
 * from the test server's OAuth endpoint, sets the user info and the gx_url config, then opens the
 * loader on a server page. A joninMeeting prompt leads to a login-key request and then to the
 * meeting browser activity, with the meeting parameters in an extra. A missing meeting id or a
 * refused key answers on the call's port with code 0 and starts no browser.
 */
package com.quaralia.gxfgy.ejsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quaralia.app.R;
import com.quaralia.app.support.TestApplication;
import com.quaralia.app.support.TestServer;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.ejs.bean.EJSBean;
import com.quaralia.ejs.view.webview.EJSWebView;
import com.quaralia.gxfgy.ejs.GXEjsWebLoader;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;

import cn.sh.ideal.cloudmeeting.browser.IdealBrowserActivity;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.StandInServer;

/** gxejsapi.joninMeeting as a page's prompt() calls it: login key from the server, then the meeting browser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class GXEjsApiTest {
    private StandInServer server;
    private GXEjsWebLoader loader;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        // signed in as zhangsan, with the gx base the app reads from its config
        String body = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "sso/rest/oauth2/token")
                .post(new FormBody.Builder().add("grant_type", "password").add("client_id", "quaralia-mobile")
                        .add("client_secret", "stand-in-secret").add("username", "zhangsan").add("password", "zs123456").build())
                .build()).execute().body().string();
        // Only the token answer's custom object is handed to setToken.
        CommonInfo.getInstance().setToken(new JSONObject(body).getJSONObject("custom"));
        CommonInfo.getInstance().setUserInfo("{\"loginid\":\"zhangsan\",\"displayname\":\"张三\"}");
        // gx_url points the module's requests at the server's gx/ path.
        FrmDbUtil.setConfigValue("gx_url", server.baseUrl() + "gx/");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GXEjsWebLoader.class)
                .putExtra("bean", new EJSBean(server.baseUrl() + "pages/home"));
        loader = Robolectric.buildActivity(GXEjsWebLoader.class, intent).setup().get();
    }

    /** The page calls prompt(message); the page's chrome client hands it to the bridge. */
    private void prompt(String message) {
        EJSWebView wv = loader.fragment.getEjsWebView();
        // This chrome client takes the web engine's own JsPromptResult type rather than Android's,
        // so an anonymous class with empty methods is passed.
        wv.getWebChromeClient().onJsPrompt(wv, wv.getUrl(), message, "", new JsPromptResult() {
            public void confirm(String s) { }
            public void confirm() { }
            public void cancel() { }
        });
    }

    /** The last answer the page got through JSBridge._handleMessageFromNative. */
    private String answer() {
        return shadowOf((WebView) loader.fragment.getEjsWebView().getView()).getLastEvaluatedJavascript();
    }

    /** The meeting browser's start among the activities the page started; null when none. */
    private Intent browserStart() {
        // Drains the started-activity queue and skips other activities. Each call removes intents
        // from the queue, so a later browserStart sees only starts made after it.
        for (Intent i; (i = shadowOf(loader).getNextStartedActivity()) != null; ) {
            if (IdealBrowserActivity.class.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void joinMeetingStartsBrowserWithEncryptedParams() {
        prompt("EpointJSBridge://gxejsapi:5/joninMeeting?{\"meetingId\":\"8001\",\"meetingPwd\":\"x\",\"openCamera\":\"1\",\"muteMic\":\"1\"}");
        Intent[] started = new Intent[1];
        // The found intent goes into an array because a lambda can only capture effectively final
        // locals.
        TestServer.waitUntil(() -> (started[0] = browserStart()) != null);
        String params = started[0].getStringExtra(IdealBrowserActivity.EXTRA_PARAMS);
        // The meeting id must not appear in plain text inside the parameters extra.
        assertFalse(params.contains("8001"));

        IdealBrowserActivity browser = Robolectric.buildActivity(IdealBrowserActivity.class, started[0]).setup().get();
        // The browser's web view is the first child of its content view.
        WebView page = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        // The meeting id, password x and the percent-encoded display name appear in the URL, and
        // the "1" flags become true. Only the prefix is compared because the key's value follows
        // it.
        assertTrue(url, url.startsWith("http://127.0.0.1:8765/meeting?id=8001&nickname=%E5%BC%A0%E4%B8%89&password=x&openCamera=true&muteMic=true&key="));
    }

    @Test
    public void missingMeetingIdFailsWithoutJoining() {
        prompt("EpointJSBridge://gxejsapi:6/joninMeeting?{\"meetingPwd\":\"x\"}");
        // Running the main looper's queued work is enough here before the answer is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answer(), answer().contains("\"port\":\"6\",\"code\":0,\"msg\":\"" + loader.getString(R.string.gx_huiyi_is_cannot_empty)));
        assertNull(browserStart());
    }

    @Test
    public void refusedLoginKeyFailsWithoutJoining() throws Exception {
        // An access token the server does not accept makes the login-key request fail.
        CommonInfo.getInstance().setToken(new JSONObject("{\"access_token\":\"expired\"}"));
        prompt("EpointJSBridge://gxejsapi:7/joninMeeting?{\"meetingId\":\"8001\"}");
        // The key request is asynchronous, so the test waits for an answer on port 7 specifically.
        TestServer.waitUntil(() -> answer() != null && answer().contains("\"port\":\"7\""));
        assertTrue(answer(), answer().contains("\"port\":\"7\",\"code\":0,\"msg\":\"" + loader.getString(R.string.gx_get_tyy_loginkey_fail)));
        assertNull(browserStart());
    }
}
