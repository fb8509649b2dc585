/*
 * Implements IPush on top of the Alibaba Cloud push SDK as a singleton. init stores the
 * application context, creates an Android notification channel, initializes the SDK and registers
 * the device, passing the outcome to the caller's listener. Later calls depend on that state:
 * vendor registration needs the stored context, and turning push on and reading the device id use
 * the CloudPushService obtained in init.
 */
package com.weldenor.browser.push.ali;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.GcmRegister;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.weldenor.browser.push.IPush;
import com.weldenor.browser.push.entity.PushPhoneType;
import com.weldenor.browser.push.listener.OnPushInitListener;
import com.weldenor.browser.push.listener.OnPushTurnStatusListener;

public class AliPush implements IPush {

    /**
     * Assigned in init from PushServiceFactory; turnOnPush and getDeviceId call it directly, so
     * they need init to have run.
     */
    private CloudPushService mPushService;

    /**
     * Always an Application once set, since init rejects anything else; addPushPhoneIdAndSecret
     * casts it for the HUAWEI case.
     */
    private Context mContext;

    static class Instance {
        static AliPush instance = new AliPush();
    }

    public static AliPush getInstance() {
        return Instance.instance;
    }

    private AliPush() {
    }


    @Override
    public void init(final Context context, String channelId, final OnPushInitListener listener)
            throws Exception {
        // Only an Application context is accepted, which makes the later cast to Application in
        // the HUAWEI case valid.
        if(!(context instanceof Application)) {
            throw new Exception("context must instance application");
        }
        // mContext must be set before createNotificationChannel, which reads it to get the
        // NotificationManager.
        mContext = context;

        //创建通知通道
        createNotificationChannel(channelId);

        PushServiceFactory.init(context);
        mPushService = PushServiceFactory.getCloudPushService();
        // The registration outcome arrives through the CommonCallback; a null listener is simply
        // skipped.
        mPushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                if(listener != null) {
                    listener.onSuccess(s);
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                if(listener != null) {
                    listener.onFailed(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void addPushPhoneIdAndSecret(PushPhoneType type, String appId, String appSecret)
            throws Exception {
        if(mContext == null) {
            throw new Exception("please init first");
        }
        // HUAWEI ignores appId and appSecret; any type not listed falls to default and registers
        // nothing.
        switch(type) {
            case XIAOMI:
                MiPushRegister.register(mContext, appId, appSecret);
                break;
            case HUAWEI:
                HuaWeiRegister.register((Application)mContext);
                break;
            case OPPO:
                OppoRegister.register(mContext, appId, appSecret);
                break;
            case GCM:
                GcmRegister.register(mContext, appId, appSecret);
                break;
            default:
                break;
        }
    }

    @Override
    public void createNotificationChannel(String channelId) {
        // Notification channels exist only from Android O (API 26); on older versions this does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通知渠道的id
            String id = TextUtils.isEmpty(channelId) ? "1" : channelId;
            // 用户可以看到的通知渠道的名字.
            CharSequence name = "notification channel";
            // 用户可以看到的通知渠道的描述
            String description = "notification description";
            // 重要性
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // The id falls back to "1" when channelId is null or empty, so callers that pass no id
            // all share that channel.
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            // 配置通知渠道的属性
            mChannel.setDescription(description);
            // 设置通知出现时的闪灯（如果 android 设备支持的话）
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            // 设置通知出现时的震动（如果 android 设备支持的话）
            mChannel.enableVibration(true);
            // The pattern alternates off and on durations in milliseconds, starting with an off
            // delay.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            //最后在notificationmanager中创建该通知渠道
            ((NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(mChannel);
        }
    }

    @Override
    public void turnOnPush(final OnPushTurnStatusListener listener) {
        // Both callback methods forward to the listener only when it is non-null.
        mPushService.turnOnPushChannel(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                if(listener != null) {
                    listener.onSuccess(s);
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                if(listener != null) {
                    listener.onFailed(errorCode, errorMessage);
                }
            }
        });
    }

    public void turnOffPush(OnPushTurnStatusListener listener) {

    }

    @Override
    public String getDeviceId() {
        return mPushService.getDeviceId();
    }

    @Override
    public void unInit() {

    }
}
