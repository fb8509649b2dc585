// Stand-in for the Aliyun push SDK's vendor channel registration (not served): records the ids.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class OppoRegister {
    public static String appId, appKey;

    public static void register(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }
}
