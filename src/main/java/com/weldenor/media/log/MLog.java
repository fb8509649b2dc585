/*
 * Static wrapper over android.util.Log: info, warning and error lines always pass, debug lines
 * pass only while isDebug is set, and the one-argument forms use the tag Media. The switches are
 * volatile statics, so a setter call on one thread is seen by loggers on any other.
 */
package com.weldenor.media.log;

import android.util.Log;

/**
 * Media log. Debug lines show only while debugging is on (DebugReceiver "debug_start"); the same
 * switches turn on the YUV and HDMI audio dumps.
 */
public class MLog {
    private static final String TAG = "Media";
    private static volatile boolean isDebug = false;
    private static volatile boolean isSaveYUV = false;
    private static volatile boolean isSave3519Audio = false;

    public static void d(String tag, String msg) {
        // Checked on every call, so a change affects only lines logged afterwards.
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }

    public static void setIsSaveYUV(boolean save) {
        isSaveYUV = save;
    }

    public static boolean isSave3519Audio() {
        return isSave3519Audio;
    }

    public static void setIsSave3519Audio(boolean save) {
        isSave3519Audio = save;
    }
}
