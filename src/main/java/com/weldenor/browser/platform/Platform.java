/*
 * Detects which hardware platform the app runs on, once, and answers yes/no queries about it. Each
 * platform query runs init on first use, while PLATFORM still holds PLATFORM_UNKNOWN. On the HiSi
 * branch, init probes for marker files under /system and reads the OS version and a hardware
 * product-type code through the Weldenor SDK; otherwise it falls back to the device name. Results
 * are cached in static fields shared by all queries, while isTV and getUiMode read
 * BrowserApplication instead and never trigger detection.
 */
package com.weldenor.browser.platform;

import android.os.Build;

import com.weldenor.browser.BrowserApplication;
import com.weldenor.media.log.MLog;
import com.weldenor.sdk.Weldenor;
import com.weldenor.sdk.WeldenorJni;

import java.io.File;

public class Platform {
    /**
     * Sentinel meaning detection has not run; every branch of init replaces it, so later queries
     * skip init.
     */
    private static final int PLATFORM_UNKNOWN = -1;

    private static final int PLATFORM_ANDROID = 0;
    private static final int PLATFORM_TS1500_WHD = 2;
    private static final int PLATFORM_TS2000 = 1;

    private static final int PLATFORM_TS3000 = 3;
    private static final int PLATFORM_TS1500 = 4;
    private static final int PLATFORM_TS4000 = 5;
    private static final int PLATFORM_TS2000_X3 =6;
    private static final int PLATFORM_TS2000_CANON = 7;

    private static final int PLATFORM_TS2000_X10_B = 8;

    private static final int PLATFORM_LangGuo = 100;

    private static final String TAG = "Platform";
    private static int PLATFORM = PLATFORM_UNKNOWN;
    /**
     * Set only by init and true exactly when the hitryservice file exists, which covers TS2000 and
     * every platform derived from the hardware code.
     */
    private static boolean isHiSi3978 = false;
    private static void init() {
        isHiSi3978 = new File("/system/bin/hitryservice").exists();
        if (isHiSi3978) {
            // TS2000 is the default for this branch; it stays when the version is too old or when
            // the hardware code matches no case.
            PLATFORM = PLATFORM_TS2000;
            // Stays PLATFORM_UNKNOWN when the version string is null or fails to parse, and in
            // that case the hardware code is still read.
            int version = PLATFORM_UNKNOWN;
            try{
                String platformVersion = Weldenor.getISystem().getOSVersion();
                if (platformVersion != null) {
                    // A non-numeric version throws NumberFormatException, which the catch below
                    // absorbs.
                    version = Integer.parseInt(platformVersion);
                } else {
                    MLog.e(TAG, "getOSVersion null");
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
            // older OS versions cannot report the hardware id
            if (version != PLATFORM_UNKNOWN && version < 128755) {
                MLog.e(TAG, "hwid not support");
            } else {
                int hwid = WeldenorJni._getHwidProductType();
                MLog.d(TAG, "hwid=" + Integer.toHexString(hwid));
                // 0x06000400 and 0x06000401 both map to TS2000_X10_B; any unlisted code keeps
                // TS2000.
                switch (hwid) {
                    case 0x06000C00:
                        PLATFORM = PLATFORM_TS3000;
                        MLog.d(TAG, "Platform=TS3000");
                        break;
                    case 0x06000600:
                        PLATFORM = PLATFORM_TS1500;
                        MLog.d(TAG, "Platform=TS1500");
                        break;
                    case 0x06000500:
                        PLATFORM = PLATFORM_TS4000;
                        MLog.d(TAG, "Platform=TS4000");
                        break;
                    case 0x06000406:
                        PLATFORM = PLATFORM_TS2000_X3;
                        MLog.d(TAG, "Platform=TS2000_X3");
                        break;
                    case 0x06000407:
                        PLATFORM = PLATFORM_TS2000_CANON;
                        MLog.d(TAG, "Platform=TS2000_canon");
                        break;
                    case 0x06000400:
                    case 0x06000401:
                        PLATFORM = PLATFORM_TS2000_X10_B;
                        MLog.d(TAG, "Platform=TS2000_X10_B");
                        break;
                    default:
                        MLog.d(TAG, "Platform=TS2000");
                        break;
                }
            }
        } else if (new File("/system/vendor/start_sonia.sh").exists()) {
            PLATFORM = PLATFORM_TS1500_WHD;
        } else {
            // The literal is the receiver, so a null Build.DEVICE gives false instead of throwing;
            // the match is case-sensitive.
            if("XBHV811".equals(Build.DEVICE)) {
                PLATFORM = PLATFORM_LangGuo;
            } else {
                PLATFORM = PLATFORM_ANDROID;
            }

        }
    }


    public static boolean isHISI3798() {
        // Reading PLATFORM first ensures isHiSi3978 has been computed; before detection it would
        // still hold its initial false.
        if (PLATFORM == PLATFORM_UNKNOWN) {
            init();
        }
        return isHiSi3978;
    }

    public static boolean isTS2000() {
        if (PLATFORM == PLATFORM_UNKNOWN) {
            init();
        }
        // True only for plain TS2000; the variants X3, CANON and X10_B return false here.
        return PLATFORM == PLATFORM_TS2000;
    }

    public static boolean isTS3000() {
        if (PLATFORM == PLATFORM_UNKNOWN) {
            init();
        }
        return PLATFORM == PLATFORM_TS3000;
    }

    public static boolean isTS1500() {
        if (PLATFORM == PLATFORM_UNKNOWN) {
            init();
        }
        return PLATFORM == PLATFORM_TS1500;
    }

    public static boolean isTS4000() {
        if (PLATFORM == PLATFORM_UNKNOWN) {
            init();
        }
        return PLATFORM == PLATFORM_TS4000;
    }

    public static boolean isTS1500WHD() {
        if (PLATFORM == PLATFORM_UNKNOWN) {
            init();
        }
        return PLATFORM == PLATFORM_TS1500_WHD;
    }

    public static boolean isTS2000X3() {
        if (PLATFORM == PLATFORM_UNKNOWN) {
            init();
        }
        return PLATFORM == PLATFORM_TS2000_X3;
    }

    public static boolean isTS2000CANON() {
        if (PLATFORM == PLATFORM_UNKNOWN) {
            init();
        }
        return PLATFORM == PLATFORM_TS2000_CANON;
    }


    public static boolean isTS2000X10B() {
        if (PLATFORM == PLATFORM_UNKNOWN) {
            init();
        }
        return PLATFORM == PLATFORM_TS2000_X10_B;
    }


    public static boolean isTV() {
    	return BrowserApplication.isTVUiMode();
    }

    public static boolean isLangGuo() {
        if (PLATFORM == PLATFORM_UNKNOWN) {
            init();
        }
        return PLATFORM == PLATFORM_LangGuo;
    }

    public static int getUiMode() {
        return BrowserApplication.getUiMode();
    }
}
