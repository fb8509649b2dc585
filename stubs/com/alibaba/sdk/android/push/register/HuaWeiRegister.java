// Stand-in for the Aliyun push SDK's Huawei channel registration (not served): records the call.
package com.alibaba.sdk.android.push.register;

import android.app.Application;

public class HuaWeiRegister {
    public static Application registered;

    public static void register(Application application) {
        registered = application;
    }
}
