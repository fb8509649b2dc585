package com.weldenor.media;

import android.app.Application;
import android.content.Context;

import com.weldenor.dahuanet.NetSDKLib;
import com.weldenor.media.log.MLog;
import com.weldenor.sdk.Weldenor;
import com.weldenor.webrtcvoe.WebRtcVoe;

import org.webrtc.ContextUtils;

/**
 * Media set-up shared by the browser: the WebRTC context, the device SDK on HISI boards and the
 * network device SDK on LangGuo boards.
 */
public class MediaApplication extends Application {
    private static final String TAG = "MediaApplication";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    protected static void initWebRtc(Context context) {
        ContextUtils.initialize(context.getApplicationContext());
    }

    protected static void releaseWebRtc() {
        WebRtcVoe.terminate();
    }

    protected static void initWeldenor() {
        MLog.d(TAG, "initWeldenor");
        Weldenor.connectService(null);
    }

    protected static void initLangGuo(Context context) {
        MLog.d(TAG, "initLangGuo");
        NetSDKLib.getInstance().init(context.getApplicationContext());
    }
}
