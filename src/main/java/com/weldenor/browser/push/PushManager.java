/*
 * Single access point for push: a lazily created singleton that forwards init, vendor
 * registration, turning push on and device id queries to an IPush backed by AliPush.
 */
package com.weldenor.browser.push;

import android.content.Context;

import com.weldenor.browser.push.ali.AliPush;
import com.weldenor.browser.push.entity.PushPhoneType;
import com.weldenor.browser.push.listener.OnPushInitListener;
import com.weldenor.browser.push.listener.OnPushTurnStatusListener;

public class PushManager {

    private static final String TAG = "PushManager";

    /**
     * Set once in the constructor; each method checks it for null and then does nothing, or
     * returns an empty device id.
     */
    private IPush mIPush;

    private PushManager() {
        mIPush = AliPush.getInstance();
    }

    public static PushManager getInstance() {
        return Instance.instance;
    }

    /**
     * 初始化推送
     * @param context application上下文
     * @param channelId 唯一码
     * @param listener 初始化结果回调
     * @throws Exception 抛错
     */
    public void init(Context context, String channelId, OnPushInitListener listener)
            throws Exception {
        if(mIPush != null) {
            // init must run before addAppPushIdAndSecret, which AliPush rejects until it has a
            // context.
            mIPush.init(context, channelId, listener);
        }
    }

    /**
     * 不同手机id和密钥
     * @param type 手机类型
     * @param id 手机id
     * @param secret 手机密钥
     */
    public void addAppPushIdAndSecret(PushPhoneType type, String id, String secret)
        throws Exception {
        if(mIPush != null) {
            mIPush.addPushPhoneIdAndSecret(type, id, secret);
        }
    }

    public void startPush(OnPushTurnStatusListener listener) {
        if(mIPush != null) {
            mIPush.turnOnPush(listener);
        }
    }

    public String getDeviceId() {
        if(mIPush == null) {
            return "";
        }
        return mIPush.getDeviceId();
    }


    static class Instance {
        /**
         * Created once, when getInstance first touches the Instance class.
         */
        static PushManager instance = new PushManager();
    }
}
