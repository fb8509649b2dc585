/*
 * Robolectric tests that start the browser through the SDK entry points, capture the intent the
 * SDK fired and build the activity from it. They then check what the WebView loaded, the answers
 * of the JS bridge's jsonrpc method, the reaction to a headset broadcast, a cancelled permission
 * request and unreadable extras. The helpers chain together: startedBy launches and builds,
 * webView finds the WebView, and page returns the bridge of a browser opened on PAGE.
 */
package cn.sh.ideal.cloudmeeting.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.sh.ideal.cloudmeeting.support.MeetingUISDKManager;
import com.weldenor.browser.permission.PermissionsActivity;

/** The meeting browser as the SDK starts it, and the page's calls through window.weldenorNative.jsonrpc. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IdealBrowserActivityTest {
    private static final String PAGE = "http://127.0.0.1:8765/meeting?id=42&nickname=p";

    /**
     * Fails unless sdkCall started exactly this activity; building from that intent with setup
     * runs create, start and resume with the extras the SDK set.
     */
    private static IdealBrowserActivity startedBy(Runnable sdkCall) {
        Application app = RuntimeEnvironment.getApplication();
        sdkCall.run();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(IdealBrowserActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(IdealBrowserActivity.class, intent).setup().get();
    }

    private static WebView webView(IdealBrowserActivity activity) {
        // Assumes the WebView is the first child of the content view; any other layout makes the
        // cast fail.
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The page's window.weldenorNative, on a browser started with a meeting URL. */
    private static IdealBrowserActivity.JsBridge page() {
        IdealBrowserActivity activity = startedBy(() -> MeetingUISDKManager.joinMeeting(RuntimeEnvironment.getApplication(), PAGE));
        assertEquals(PAGE, shadowOf(webView(activity)).getLastLoadedUrl());
        // The bridge object the activity registered under JS_NAME, called directly as the page's
        // script would call it.
        return (IdealBrowserActivity.JsBridge) shadowOf(webView(activity)).getJavascriptInterface(IdealBrowserActivity.JS_NAME);
    }

    @Test
    public void pageSetsVideoBrightnessAndReadsItBack() {
        IdealBrowserActivity.JsBridge page = page();
        // The setter answers null, and the getter returns the stored value wrapped in a result
        // object.
        assertNull(page.jsonrpc("{\"method\":\"VideoSettingsModule.setLightness\",\"params\":70,\"id\":1}"));
        assertEquals("{\"result\":70}", page.jsonrpc("{\"method\":\"VideoSettingsModule.getLightness\",\"id\":2}"));
    }

    @Test
    public void micMuteAnswersResult() {
        IdealBrowserActivity.JsBridge page = page();
        // Both flags round-trip: the getter returns the object the setter was given, though
        // neither request carries an id.
        assertNull(page.jsonrpc("{\"method\":\"MicHandler.setUSBAudioProperty\",\"params\":{\"enableUSBMic\":false,\"enableUSBSpeaker\":true}}"));
        assertEquals("{\"result\":{\"enableUSBMic\":false,\"enableUSBSpeaker\":true}}",
                page.jsonrpc("{\"method\":\"MicHandler.getUSBAudioProperty\"}"));
    }

    @Test
    public void unknownModuleMethodOrBadRequestAnswersNull() {
        IdealBrowserActivity.JsBridge page = page();
        // An unknown module, an unknown method, a method name without a dot and non-JSON input all
        // answer null instead of throwing.
        assertNull(page.jsonrpc("{\"method\":\"NoSuchModule.getLightness\"}"));
        assertNull(page.jsonrpc("{\"method\":\"MicHandler.noSuchMethod\"}"));
        assertNull(page.jsonrpc("{\"method\":\"MicHandler\"}"));
        assertNull(page.jsonrpc("not json"));
    }

    @Test
    public void headsetPlugWhileOpenTurnsTheSpeakerOff() {
        page();
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Turns the speaker on first, so the test can see the receiver turn it off.
        audio.setSpeakerphoneOn(true);
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        // Delivers the queued broadcast to the receiver the open activity registered.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(audio.isSpeakerphoneOn());
    }

    @Test
    public void interruptedPermissionRequestIsNoGrant() {
        IdealBrowserActivity activity = startedBy(() -> MeetingUISDKManager.joinMeeting(RuntimeEnvironment.getApplication(), PAGE));
        // Opening the browser starts the permission screen for a result, and the test builds that
        // screen from the same intent.
        PermissionsActivity ask = Robolectric.buildActivity(PermissionsActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        // the system ends the request without an answer: both arrays are empty
        ask.onRequestPermissionsResult(0, new String[0], new int[0]);
        assertTrue(ask.isFinishing());
        // A request that ends without answers finishes the permission screen and does not reload
        // the page.
        assertEquals(0, shadowOf(webView(activity)).getReloadInvocations());
    }

    @Test
    public void ssoLoginOpensTheLoginPageWithTheKey() {
        IdealBrowserActivity activity = startedBy(() -> MeetingUISDKManager.loginBySSO(RuntimeEnvironment.getApplication(), "k1"));
        // The SSO key ends up as a query parameter of the login page.
        assertEquals("http://127.0.0.1:8765/meeting/login?key=k1", shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void unreadableParamsCloseTheBrowser() {
        // A params extra the activity cannot decrypt makes it finish during setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdealBrowserActivity.class)
                .putExtra(IdealBrowserActivity.EXTRA_PARAMS, "not encrypted");
        IdealBrowserActivity activity = Robolectric.buildActivity(IdealBrowserActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
