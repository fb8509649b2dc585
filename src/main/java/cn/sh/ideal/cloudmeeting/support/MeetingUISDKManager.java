/*
 * Static entry points that launch IdealBrowserActivity with an encrypted request. Each call builds
 * a JSON payload, encrypts it with PayloadCipher, passes it as the "extra_params" extra and starts
 * the activity. Each returns 0 once the intent is sent.
 */
package cn.sh.ideal.cloudmeeting.support;

import sdk.meeting.core.bridge.BridgeRequest;
import sdk.meeting.core.bridge.crypto.PayloadCipher;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import cn.sh.ideal.cloudmeeting.browser.IdealBrowserActivity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class MeetingUISDKManager {

    /**
     * Returns a fixed string.
     */
    public static String getVersion(){
        return "1.0.188503";
    }

    /**
     * 加入会议 直接传url
     */
    public static int joinMeeting(Context context, String url) {
        Log.w("SDK", url);
        return joinMeeting(context, url, null);
    }

    /**
     * The url is Base64-encoded (URL-safe, no line wrapping) before it goes into the request. The
     * request is then serialized with Gson and encrypted. The callback parameter is not used in
     * this method.
     */
    public static int joinMeeting(Context context, String url, MeetingCallback callback) {
        BridgeRequest req = new BridgeRequest();
        req.c = "joinMeeting";
        String baseurl = Base64.encodeToString(url.getBytes(), Base64.URL_SAFE|Base64.NO_WRAP);
        req.e = baseurl;
        Intent intent = new Intent(context, IdealBrowserActivity.class);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK. An
        // activity context launches into its own task without it.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        System.out.println(new Gson().toJson(req));
        String aesreq = PayloadCipher.encrypt(new Gson().toJson(req));
        System.out.println(aesreq);

        intent.putExtra("extra_params", aesreq);
        context.startActivity(intent);

        return 0;
    }

    /**
     * SSO认证，传token
     */
    public static int loginBySSO(Context context, String key) {
        // The payload carries "method":"login" and the given key. It goes into the same
        // "extra_params" extra as joinMeeting.
        JSONObject object = new JSONObject();
        try {
            object.put("method", "login");
            object.put("key", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(context, IdealBrowserActivity.class);
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        String req = PayloadCipher.encrypt(object.toString());
        intent.putExtra("extra_params", req);
        context.startActivity(intent);


        return 0;

    }

}
