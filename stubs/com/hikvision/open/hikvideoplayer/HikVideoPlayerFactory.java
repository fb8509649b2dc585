// Stand-in for the Hikvision video player SDK (a vendor SDK with native players, not served): the app only
// initialises it at start; no screen here plays a camera stream.
package com.hikvision.open.hikvideoplayer;

public final class HikVideoPlayerFactory {
    private static boolean initialised;
    private static boolean logEnabled;

    public static void initLib(String appKey, boolean printLog) {
        initialised = true;
        logEnabled = printLog;
    }
}
