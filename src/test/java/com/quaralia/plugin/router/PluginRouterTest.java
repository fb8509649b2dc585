/*
 * Checks PluginRouter's dispatch of dotted routes to plugin actions. A registered route passes its
 * params to the action, and the callback gets the action's answer. Each unregistered route tried,
 * including a two-part one, calls onFailure with code -1 and a fixed text followed by the route.
 */
package com.quaralia.plugin.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.gson.JsonObject;
import com.quaralia.app.support.TestApplication;
import com.quaralia.core.db.FrmConfigKeys;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.net.SimpleCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Map;

/** Routes reach the actions of the plugins the application started; other routes get the failure answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class PluginRouterTest {
    /**
     * Slots for success data, failure code and failure text, cleared before each route call.
     */
    private final Object[] answer = new Object[3];

    private final SimpleCallBack<JsonObject> recorder = new SimpleCallBack<JsonObject>() {
        @Override
        public void onResponse(JsonObject data) {
            answer[0] = data;
        }

        @Override
        public void onFailure(int errorCode, String errorText, JsonObject data) {
            answer[1] = errorCode;
            answer[2] = errorText;
        }
    };

    private void route(String route, Map<String, String> params) {
        // Clearing stops a value left from the previous loop pass from satisfying the next
        // assertions.
        answer[0] = answer[1] = answer[2] = null;
        PluginRouter.getInstance().route(RuntimeEnvironment.getApplication(), route, params, recorder);
    }

    @Test
    public void registeredActionAnswers() {
        // getToken on localOperation answers with the stored USER_Token JSON, with no login made
        // first.
        FrmDbUtil.setConfigValue(FrmConfigKeys.USER_Token, "{\"access_token\":\"abc\"}");
        route("sso.provider.localOperation", Collections.singletonMap("method", "getToken"));
        assertNull(answer[2]);
        assertEquals("abc", ((JsonObject) answer[0]).get("access_token").getAsString());
    }

    @Test
    public void unknownRouteGetsFailureAnswer() {
        Map<String, String> params = Collections.singletonMap("method", "getToken");
        // Each of the three route parts is made wrong in turn, followed by a route with only two
        // parts.
        for (String unknown : new String[]{"nosuch.provider.localOperation", "sso.nosuch.localOperation",
                "sso.provider.nosuch", "sso.provider"}) {
            route(unknown, params);
            assertNull(unknown, answer[0]);
            assertEquals(unknown, -1, answer[1]);
            assertEquals("插件未注册:" + unknown, answer[2]);
        }
        // Callers that want no answer (quitLogin, AppReceiver) pass no callback.
        Context context = RuntimeEnvironment.getApplication();
        // This overload takes the route's parts separately; with a null callback an unknown route
        // must still not throw.
        PluginRouter.getInstance().route(context, "nosuch", "provider", "serverOperation", params, null);
    }
}
