// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push.noonesdk.PushServiceFactory, not
// served). No push server is reached: the service registers this device locally, keeping a
// device id (a random UUID) in the app's preferences, and reports it.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {
    private static LocalPushService service;

    public static void init(Context context) {
        if (service == null) {
            service = new LocalPushService(context.getApplicationContext());
        }
    }

    public static CloudPushService getCloudPushService() {
        return service;
    }

    static class LocalPushService implements CloudPushService {
        private final SharedPreferences prefs;
        private boolean channelOn;

        LocalPushService(Context context) {
            prefs = context.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
        }

        public void register(Context context, CommonCallback callback) {
            if (prefs.getString("device_id", null) == null) {
                prefs.edit().putString("device_id", UUID.randomUUID().toString().replace("-", "")).apply();
            }
            callback.onSuccess(getDeviceId());
        }

        public void turnOnPushChannel(CommonCallback callback) {
            channelOn = true;
            callback.onSuccess("channel on");
        }

        public String getDeviceId() {
            return prefs.getString("device_id", "");
        }
    }
}
