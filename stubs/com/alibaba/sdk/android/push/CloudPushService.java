// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push.CloudPushService, not served).
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    void turnOnPushChannel(CommonCallback callback);

    String getDeviceId();
}
