/*
 * Checks the gxpage bridge module and GXEjsWebLoader. A module page's gxpage:N/open call starts
 * GXEjsWebLoader for a result with request code N and passes the ejs_orientation query value as
 * the orientation extra. The result intent's resultData string comes back to the opening page,
 * parsed into an object, on port N. Other cases cover the user placeholder in a GX page's address,
 * back navigation through page history, the GX close button, and an open call without pageUrl.
 */
package com.quaralia.gxfgy.ejs;

import static com.quaralia.ejs.jsbridge.JSBridgeTest.answer;
import static com.quaralia.ejs.jsbridge.JSBridgeTest.page;
import static com.quaralia.ejs.jsbridge.JSBridgeTest.prompt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.quaralia.app.support.TestApplication;
import com.quaralia.app.view.LoggedIn;
import com.quaralia.ejs.bean.EJSBean;
import com.quaralia.ejs.view.EJSWebLoader;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** gxpage.open from a module page: the GX page opens on the bridge port and its result comes back on that port. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class GXPageApiTest {
    private EJSWebLoader host;

    @Before
    public void setUp() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EJSWebLoader.class)
                .putExtra("bean", new EJSBean(page("module")));
        host = Robolectric.buildActivity(EJSWebLoader.class, intent).setup().get();
    }

    @Test
    public void openStartsGXPageWhoseResultComesBackOnThePort() throws Exception {
        // ejs_orientation=2 in the address becomes the started intent's orientation extra.
        String target = page("gxdetail") + "?ejs_orientation=2";
        prompt(host.fragment, "EpointJSBridge://gxpage:12/open?{\"pageUrl\":\"" + target + "\"}");
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(GXEjsWebLoader.class.getName(), started.intent.getComponent().getClassName());
        // When a fragment starts an activity for result, the upper bits can carry the fragment's
        // index, so only the low 16 bits are compared with port 12.
        assertEquals(12, started.requestCode & 0xffff);
        assertEquals(2, started.intent.getIntExtra("orientation", 0));

        GXEjsWebLoader gx = Robolectric.buildActivity(GXEjsWebLoader.class, started.intent).setup().get();
        // The GX page loads the address exactly as given, query included.
        assertEquals(target, shadowOf((WebView) gx.fragment.getEjsWebView().getView()).getLastLoadedUrl());
        // the GX page reaches native code through its own chrome client
        prompt(gx.fragment, "EpointJSBridge://runtime:30/getAppVersion?{}");
        assertEquals("1.2.0", answer(gx.fragment).getJSONObject("result").getString("version"));

        // resultData is sent as a JSON string, and the answer carries it as an object, so approved
        // is read as a nested field.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("resultData", "{\"approved\":\"1\"}"));
        JSONObject back = answer(host.fragment);
        assertEquals("12", back.getString("port"));
        assertEquals("1", back.getJSONObject("result").getJSONObject("resultData").getString("approved"));
    }

    @Test
    public void userPlaceholderInGXPageAddressGetsTheUsersName() throws Exception {
        // {username} in the address is replaced by the signed-in user's display name, URL-encoded,
        // not by the login id.
        LoggedIn.as("lisi", "ls123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GXEjsWebLoader.class)
                .putExtra("bean", new EJSBean(page("gxdetail") + "?name={username}"));
        GXEjsWebLoader gx = Robolectric.buildActivity(GXEjsWebLoader.class, intent).setup().get();
        assertEquals(page("gxdetail") + "?name=" + Uri.encode("李四"),
                shadowOf((WebView) gx.fragment.getEjsWebView().getView()).getLastLoadedUrl());
    }

    @Test
    public void aPageUnderTheLastOneGoesIntoTheHistory() throws Exception {
        String list = "http://127.0.0.1:8765/pages/list";
        // on a module page, back from the item goes to the list, not out of the module
        WebView wv = (WebView) host.fragment.getEjsWebView().getView();
        // The two page starts build a history of list then item. Back on the host then loads the
        // list, and the activity stays open.
        shadowOf(wv).getWebViewClient().onPageStarted(wv, list, null);
        shadowOf(wv).getWebViewClient().onPageStarted(wv, list + "/item", null);
        host.onBackPressed();
        assertFalse(host.isFinishing());
        assertEquals(list, shadowOf(wv).getLastLoadedUrl());
        // a GX page shows its close button once it has two pages
        GXEjsWebLoader gx = Robolectric.buildActivity(GXEjsWebLoader.class, new Intent(RuntimeEnvironment.getApplication(),
                GXEjsWebLoader.class).putExtra("bean", new EJSBean(list))).setup().get();
        WebView gxView = (WebView) gx.fragment.getEjsWebView().getView();
        shadowOf(gxView).getWebViewClient().onPageStarted(gxView, list, null);
        shadowOf(gxView).getWebViewClient().onPageStarted(gxView, list + "/item", null);
        // With two pages in its history, the GX page tags its second left icon "close".
        assertEquals("close", gx.fragment.getNbViewHolder().nbLeftIv2.getTag());
    }

    @Test
    public void openWithoutPageUrlFails() throws Exception {
        prompt(host.fragment, "EpointJSBridge://gxpage:13/open?{}");
        // Without pageUrl nothing is started, and port 13 gets code 0.
        assertNull(shadowOf(host).getNextStartedActivity());
        JSONObject answer = answer(host.fragment);
        assertEquals("13", answer.getString("port"));
        assertEquals(0, answer.getInt("code"));
    }
}
