// Stand-in for the network device SDK wrapper (com.weldenor.dahuanet.NetSDKLib, not available).
// No device is reachable: the encode settings are kept, and a stream module waits for data.
package com.weldenor.dahuanet;

import android.content.Context;

public class NetSDKLib {
    private static final NetSDKLib instance = new NetSDKLib();
    private final EncodeModule encodeModule = new EncodeModule();
    private Context context;

    public static NetSDKLib getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public EncodeModule getEncodeModule() {
        return encodeModule;
    }

    public StreamModule createStreamModule() {
        return new StreamModule();
    }
}
