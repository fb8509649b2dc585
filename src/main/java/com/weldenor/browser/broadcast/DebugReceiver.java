/*
 * Changes debug options at runtime from broadcasts with action "debug", with the "opt" extra
 * picking the change. It can toggle logging, YUV saving and the setIsSave3519Audio flag in MLog,
 * force an I-frame on a channel, or log the version code. Unknown opt values are ignored.
 */
package com.weldenor.browser.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weldenor.browser.BuildConfig;
import com.weldenor.media.log.MLog;
import com.weldenor.sdk.Weldenor;

public class DebugReceiver extends BroadcastReceiver {
    public static final String DEBUG = "debug";
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(DEBUG.equals(action)) {
            String opt = intent.getStringExtra("opt");
            // Switching on a null String throws NullPointerException, so an intent without "opt"
            // is dropped here.
            if (opt == null) {
                return;
            }
            switch (opt) {
                case "debug_start":
                    MLog.setIsDebug(true);
                    break;

                case "debug_stop":
                    MLog.setIsDebug(false);
                    break;

                case "debug_yuv_start":
                    MLog.setIsSaveYUV(true);
                    break;

                case "debug_yuv_stop":
                    MLog.setIsSaveYUV(false);
                    break;

                case "requestI":
                    // Without a "chn" extra, the request goes to channel 0.
                    int chn = intent.getIntExtra("chn", 0);
                    Weldenor.getIVideoControl().forceIFrame(chn);
                    break;

                case "hdmi_audio_start":
                    MLog.setIsSave3519Audio(true);
                    break;
                case "hdmi_audio_stop":
                    MLog.setIsSave3519Audio(false);
                    break;

                case "version":
                    MLog.d(DEBUG, "VERSION_CODE" + BuildConfig.VERSION_CODE);
                    break;
            }
        }
    }
}
