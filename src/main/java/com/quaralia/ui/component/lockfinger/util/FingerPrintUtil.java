/*
 * Wraps FingerprintManager checks and keeps the per-user fingerprint switch in the config table
 * under a key built from the login id.
 */
package com.quaralia.ui.component.lockfinger.util;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import com.quaralia.core.application.AppUtil;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.util.common.CommonInfo;

/**
 * 指纹登录：设备能力检查，开关按当前用户保存在配置表（值 "1" 为开启）
 */
public class FingerPrintUtil {

    public static FingerprintManager getManager() {
        // FingerprintManager exists from API 23, so older devices get null and both checks below
        // report false.
        if (Build.VERSION.SDK_INT < 23) {
            return null;
        }
        return (FingerprintManager) AppUtil.getApplication().getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public static boolean isHardwareDetected() {
        FingerprintManager manager = getManager();
        return manager != null && manager.isHardwareDetected();
    }

    public static boolean hasEnrolledFingerprints() {
        FingerprintManager manager = getManager();
        return manager != null && manager.hasEnrolledFingerprints();
    }

    private static String key() {
        // Per user: two accounts on one device keep separate switches.
        return "SET_Lockfinger_" + CommonInfo.getInstance().getUserInfo().optString("loginid");
    }

    public static boolean isFingerOpen() {
        // Only the exact value "1" counts as on; "0" or a null value mean off.
        return "1".equals(FrmDbUtil.getConfigValue(key()));
    }

    public static void setFingerOpen() {
        FrmDbUtil.setConfigValue(key(), "1");
    }

    public static void setFingerClose() {
        FrmDbUtil.setConfigValue(key(), "0");
    }
}
