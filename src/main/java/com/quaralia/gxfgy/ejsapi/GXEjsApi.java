/*
 * Exposes static bridge methods that pages in an EJS web view can call, each reading its arguments
 * from a JSONObject and reporting back through Callback.applySuccess or applyFail with localized
 * messages. One method resizes the scroll area and embedded web view of the card hosting the page.
 * Joining a meeting takes two steps: an asynchronous request fetches a login key, and only on
 * success is a nested JSON request built and handed to the meeting UI SDK. Input problems and
 * failed key requests are reported through the callback, and nothing is retained between calls.
 */
package com.quaralia.gxfgy.ejsapi;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.sh.ideal.cloudmeeting.support.MeetingUISDKManager;

import com.quaralia.app.R;
import com.quaralia.core.application.FrmApplication;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.net.SimpleRequest;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.device.DensityUtil;
import com.quaralia.ejs.jsbridge.Callback;
import com.quaralia.ejs.jsbridge.IBridgeImpl;
import com.quaralia.ejs.view.EJSFragment;
import com.quaralia.ejs.view.IEJSFragment;
import com.quaralia.gxfgy.restapi.GxApiCall;
import com.quaralia.ui.widget.ObservableScrollView;
import com.quaralia.ui.widget.cardview.CardView;
import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebView;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class GXEjsApi implements IBridgeImpl {
    public static String RegisterName = "gxejsapi";

    /**
     * 设置卡片高度
     */
    public static void setCardViewHeight(IEJSFragment iejsFragment, WebView wv, JSONObject obj, Callback callback) {

        // A missing key fails here at once; a key that is present but not an integer string is
        // caught later by the parse.
        if (!obj.has("cardHeight")) {
            callback.applyFail(FrmApplication.getInstance().getString(R.string.gx_please_set_card_height));
        } else {
            // getCardView yields null when the page is not hosted in a card, so that case is
            // reported instead of cast.
            View view = (View) iejsFragment.getCardView();
            if (view == null) {
                callback.applyFail(FrmApplication.getInstance().getString(R.string.gx_this_is_not_ejs_card));
                return;
            }
            CardView cardView = (CardView) view;
            ObservableScrollView scrollView = cardView.svContent;
            // The cast requires the scroll view's parent to be a LinearLayout, or it throws
            // ClassCastException, which the catch below does not handle.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
            try {
                // The height arrives as a string in dip: "200" parses, while "12.5", "abc" or an
                // empty value throw NumberFormatException and end in the catch.
                int height = Integer.parseInt(obj.optString("cardHeight"));
                // The dip value is scaled by the card's screen density, so the same height looks
                // the same across devices.
                height = DensityUtil.dip2px(cardView.getContext(), height);
                layoutParams.height = height;
                scrollView.setLayoutParams(layoutParams);
                // This walks a fixed hierarchy (scroll view, then a FrameLayout as its first
                // child, then the web view as that frame's first child) and gives the web view the
                // same pixel height as the scroll area.
                FrameLayout frameLayout = (FrameLayout) scrollView.getChildAt(0);
                View webView = frameLayout.getChildAt(0);
                ViewGroup.LayoutParams webViewParams = webView.getLayoutParams();
                webViewParams.height = height;
                callback.applySuccess(FrmApplication.getInstance().getString(R.string.gx_set_success));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                callback.applyFail(FrmApplication.getInstance().getString(R.string.gx_please_input_int_height));
            }
        }
    }

    public static void joninMeeting(IEJSFragment iejsFragment, WebView wv, JSONObject obj, Callback callback) {
        String meetingId = obj.optString("meetingId");
        String meetingPwd = obj.optString("meetingPwd");
        // Only the exact string "1" turns a flag on; "0", "true", or a missing key all give false.
        boolean openCamera = "1".equals(obj.optString("openCamera"));// 摄像头是否启用
        boolean muteMic = "1".equals(obj.optString("muteMic"));// 麦克风是否静音
        // An empty or absent meeting ID is rejected before any network call is made.
        if (TextUtils.isEmpty(meetingId)) {
            callback.applyFail(FrmApplication.getInstance().getString(R.string.gx_huiyi_is_cannot_empty));
            return;
        }
        // A login key is fetched on every join, and onJoinSDK runs only inside the success path
        // below.
        Call<ResponseBody> call = GxApiCall.getTyyloginKey();
        new SimpleRequest(call, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject o) {
                // A null body and a body without loginKey both fail with the same message as a
                // network failure.
                if (o != null && o.has("loginKey")) {
                    String loginKey = o.get("loginKey").getAsString();
                    // Success is reported as soon as the request is passed to the SDK, not when
                    // the meeting is actually joined.
                    onJoinSDK(iejsFragment.getPageControl().getContext(), meetingId, meetingPwd, openCamera, muteMic, loginKey);
                    callback.applySuccess();
                } else {
                    callback.applyFail(FrmApplication.getInstance().getString(R.string.gx_get_tyy_loginkey_fail));
                }
            }

            @Override
            public void onFailure(int i, String s, JsonObject o) {
                callback.applyFail(FrmApplication.getInstance().getString(R.string.gx_get_tyy_loginkey_fail));
            }
        }).setAutoRefreshToken(false).call();
    }

    /**
     * Assembles one JSON object holding the token, meetingConfig (ID, password, nickname),
     * meetingUIConfig (style "default") and joinMeetingConfig (camera and mic flags), then passes
     * it to the SDK as a string.
     */
    public static void onJoinSDK(Context context, String meetingId, String meetingPwd, boolean openCamera, boolean muteMic, String loginKey) {
        JSONObject request = new JSONObject();
        JSONObject meetingConfig = new JSONObject();
        JSONObject meetingUIConfig = new JSONObject();
        JSONObject joinMeetingConfig = new JSONObject();
        try {
            meetingConfig.put("meetingId", meetingId);
            meetingConfig.put("meetingPassword", meetingPwd);
            // The nickname is the current user's displayname, or an empty string if the user info
            // lacks it.
            meetingConfig.put("nickName", CommonInfo.getInstance().getUserInfo().optString("displayname"));
            meetingUIConfig.put("style", "default");
            joinMeetingConfig.put("openCamera", openCamera);//开启摄像头
            joinMeetingConfig.put("muteMic", muteMic);//语音开关
            request.put("token", loginKey);
            request.put("meetingConfig", meetingConfig);
            request.put("meetingUIConfig", meetingUIConfig);
            request.put("joinMeetingConfig", joinMeetingConfig);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MeetingUISDKManager.joinMeeting(context, request.toString());
    }

}
