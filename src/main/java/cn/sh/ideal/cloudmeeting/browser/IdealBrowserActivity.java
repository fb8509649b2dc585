/*
 * The activity wires everything in one pass of onCreate and undoes it in onDestroy. onCreate
 * publishes the application context, builds the module table, registers the headset receiver and
 * sets up the web view with its permission gate and JavaScript bridge. It then decrypts the launch
 * parameters into a page address, finishing at once when none can be built, and finally asks for
 * camera and microphone permission. Page calls reach the modules through JsBridge, which looks a
 * module up by the text before the first dot of the method name. The permission gate compares
 * against loadedUrl, so that field must be set before the page starts.
 */
package cn.sh.ideal.cloudmeeting.browser;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldenor.browser.BrowserApplication;
import com.weldenor.browser.broadcast.HeadsetPlugReceiver;
import com.weldenor.browser.module.BaseModule;
import com.weldenor.browser.permission.PermissionChecker;
import com.weldenor.browser.permission.PermissionsActivity;
import com.weldenor.mediasdk.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.App;
import app.audio.jsbridge.ActivityHandler;
import app.audio.jsbridge.MicHandler;
import app.audio.jsbridge.VideoInversionModule;
import app.audio.jsbridge.VideoSettingsModule;
import app.audio.jsbridge.VolumeHandler;
import app.hardware.ContextHolder;
import sdk.meeting.core.bridge.crypto.PayloadCipher;

/**
 * The meeting browser. It decrypts "extra_params" (see MeetingUISDKManager), loads the meeting
 * page in a web view and lets the page call the native modules:
 * window.weldenorNative.jsonrpc('{"method":"MicHandler.getMicAi","params":...}') answers the
 * module's JSON text ({"result":...}) or null. Pages loaded:
 * - joinMeeting with a URL: that URL;
 * - joinMeeting with the join JSON: base + "meeting?id=<meetingConfig.meetingId>&nickname=<meetingConfig.nickName>
 *   &password=<meetingConfig.meetingPassword>&openCamera=<joinMeetingConfig.openCamera>&muteMic=<joinMeetingConfig.muteMic>&key=<token>";
 * - login: base + "meeting/login?key=<key>".
 * base is the join JSON's "baseUrl", else R.string.meeting_base_url.
 * While open it routes audio on wired and Bluetooth headset changes (HeadsetPlugReceiver).
 */
public class IdealBrowserActivity extends AppCompatActivity {
    private static final String TAG = "IdealBrowserActivity";
    public static final String EXTRA_PARAMS = "extra_params";
    public static final String JS_NAME = "weldenorNative";
    private static final String[] PERMISSIONS = {PermissionChecker.PERMISSION_CAMERA, Manifest.permission.RECORD_AUDIO};
    private static final int REQUEST_PERMISSIONS = 1;

    /**
     * Keys are the prefixes that JsBridge splits off method names, so a module is reachable only
     * under the exact key it is put with here.
     */
    private final Map<String, BaseModule> modules = new HashMap<>();
    private WebView webView;
    /**
     * Null until a page address has been built; while it is null, every web permission request is
     * denied.
     */
    private String loadedUrl;
    private final HeadsetPlugReceiver headsetPlugReceiver = new HeadsetPlugReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getApplicationContext();
        // Both static holders get the application context before any module below is constructed,
        // so a module reading them during construction already finds it.
        App.context = context;
        ContextHolder.setContext(context);
        BrowserApplication.init(context);

        modules.put("MicHandler", new MicHandler());
        modules.put("VolumeHandler", new VolumeHandler());
        modules.put("VideoSettingsModule", new VideoSettingsModule());
        modules.put("VideoInversionModule", new VideoInversionModule());
        modules.put("ActivityHandler", new ActivityHandler(this));
        // The filter covers wired headset plugging plus Bluetooth adapter state and connection
        // changes; the receiver is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(headsetPlugReceiver, filter);

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                Uri origin = request.getOrigin();
                Uri page = loadedUrl == null ? null : Uri.parse(loadedUrl);
                if (origin != null && page != null && page.getScheme() != null
                        && TextUtils.equals(page.getScheme(), origin.getScheme())
                        && TextUtils.equals(page.getAuthority(), origin.getAuthority())) {
                    // All resources the page asked for are granted together, such as camera and
                    // microphone.
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }
        });
        // The bridge is added before loadUrl, so the first page load already sees
        // window.weldenorNative.
        webView.addJavascriptInterface(new JsBridge(), JS_NAME);
        setContentView(webView);

        String url = null;
        // Any failure here, whether decryption, Base64 decoding or a JSON error from pageUrl, is
        // logged and leaves url null.
        try {
            url = pageUrl(PayloadCipher.decrypt(getIntent().getStringExtra(EXTRA_PARAMS)));
        } catch (Exception e) {
            Log.e(TAG, "unreadable " + EXTRA_PARAMS, e);
        }
        // A null url means the parameters matched no known request or lacked meetingConfig. The
        // activity closes without loading anything or asking for permissions. onDestroy still
        // runs, so the receiver registered above is still released.
        if (url == null) {
            finish();
            return;
        }
        // Set before loading so that permission requests from the new page are compared against
        // this address.
        loadedUrl = url;
        // The query and fragment are stripped before logging, so the meeting password, nickname
        // and key are not written to the log.
        Log.i(TAG, "load " + Uri.parse(url).buildUpon().clearQuery().fragment(null).build());
        webView.loadUrl(url);

        // Permissions are checked after the page has started loading. A grant reloads the page so
        // it can open the camera and microphone; a denial only logs, and the meeting page stays
        // open.
        PermissionChecker checker = new PermissionChecker(this);
        if (checker.lackPermissions(PERMISSIONS)) {
            checker.requestPermission(this, new PermissionsActivity.PermissionCallback() {
                @Override
                public void onGrant() {
                    webView.reload();
                }

                @Override
                public void onDenied(String[] permissions) {
                    Log.w(TAG, "meeting without " + permissions.length + " permission(s)");
                }
            }, REQUEST_PERMISSIONS, PERMISSIONS);
        }
    }

    private String pageUrl(String params) throws JSONException {
        JSONObject req = new JSONObject(params);
        String base = getString(R.string.meeting_base_url);
        if ("joinMeeting".equals(req.optString("c"))) {
            // "e" must be present and URL-safe Base64 without line wraps. A missing "e" throws
            // JSONException and bad Base64 throws IllegalArgumentException; onCreate catches both
            // and finishes.
            String text = new String(Base64.decode(req.getString("e"), Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
            // Decoded text that is already an http or https address is used as the page unchanged,
            // skipping the join JSON and any baseUrl.
            if (text.startsWith("http://") || text.startsWith("https://")) {
                return text;
            }
            JSONObject join = new JSONObject(text);
            JSONObject meeting = join.optJSONObject("meetingConfig");
            JSONObject options = join.optJSONObject("joinMeetingConfig");
            // Without meetingConfig no page is built, whereas a missing joinMeetingConfig only
            // makes openCamera and muteMic both "false".
            if (meeting == null) {
                return null;
            }
            // baseUrl in the join JSON overrides the packaged base. appendQueryParameter
            // percent-encodes each value, so spaces or '&' in a nickname or password cannot break
            // the query.
            return Uri.parse(join.optString("baseUrl", base)).buildUpon().appendEncodedPath("meeting")
                    .appendQueryParameter("id", meeting.optString("meetingId"))
                    .appendQueryParameter("nickname", meeting.optString("nickName"))
                    .appendQueryParameter("password", meeting.optString("meetingPassword"))
                    .appendQueryParameter("openCamera", String.valueOf(options != null && options.optBoolean("openCamera")))
                    .appendQueryParameter("muteMic", String.valueOf(options != null && options.optBoolean("muteMic")))
                    .appendQueryParameter("key", join.optString("token")).build().toString();
        }
        if ("login".equals(req.optString("method"))) {
            return Uri.parse(base).buildUpon().appendEncodedPath("meeting/login")
                    .appendQueryParameter("key", req.optString("key")).build().toString();
        }
        return null;
    }

    /**
     * The receiver is released first. The bridge is removed before the web view is destroyed, and
     * BrowserApplication.release pairs with the init call in onCreate.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(headsetPlugReceiver);
        if (webView != null) {
            webView.removeJavascriptInterface(JS_NAME);
            webView.destroy();
        }
        BrowserApplication.release();
        super.onDestroy();
    }

    /** Page to native: {"method":"<Module>.<function>","params":...}. */
    class JsBridge {
        /**
         * Splits the method name at its first dot: "MicHandler.getMicAi" gives module "MicHandler"
         * and function "getMicAi", and "A.b.c" gives module "A" and function "b.c". The module
         * receives the whole request object, params included. A name without a dot or with an
         * unknown module answers null.
         */
        @JavascriptInterface
        public String jsonrpc(String request) {
            try {
                JSONObject obj = new JSONObject(request);
                String method = obj.getString("method");
                int dot = method.indexOf('.');
                BaseModule module = dot < 0 ? null : modules.get(method.substring(0, dot));
                return module == null ? null : module.call(method.substring(dot + 1), obj);
            } catch (Exception e) {
                // Any failure, including bad JSON, a missing "method" or an exception thrown by
                // the module, is logged with the full request text and answered as null.
                Log.e(TAG, "jsonrpc " + request, e);
                return null;
            }
        }
    }
}
