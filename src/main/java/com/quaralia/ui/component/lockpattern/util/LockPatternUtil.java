/*
 * Stores the gesture lock settings per user: an on/off flag and a SHA-256 digest of the pattern,
 * each under a key ending in the login id, in the config table.
 */
package com.quaralia.ui.component.lockpattern.util;

import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.core.util.common.CommonInfo;

import java.security.MessageDigest;

/**
 * 手势密码：开关与手势（摘要）按当前用户保存在配置表
 */
public class LockPatternUtil {

    /**
     * 当前用户“手势已开启”配置的 key，值 "1" 为开启
     */
    public static String SET_Lockpattern() {
        return "SET_Lockpattern_" + CommonInfo.getInstance().getUserInfo().optString("loginid");
    }

    private static String patternKey() {
        return "Lockpattern_" + CommonInfo.getInstance().getUserInfo().optString("loginid");
    }

    public static boolean isLockpatternOpen() {
        return "1".equals(FrmDbUtil.getConfigValue(SET_Lockpattern()));
    }

    public static void setLockpatterOpen() {
        FrmDbUtil.setConfigValue(SET_Lockpattern(), "1");
    }

    public static void setLockpatterClose() {
        FrmDbUtil.setConfigValue(SET_Lockpattern(), "0");
        // Closing also drops the stored digest, so checkPattern fails until a new gesture is
        // saved.
        FrmDbUtil.deleteConfigValue(patternKey());
    }

    /**
     * 保存手势（点序号串，如 "0124"）的摘要
     */
    public static void savePattern(String pattern) {
        FrmDbUtil.setConfigValue(patternKey(), digest(pattern));
    }

    public static boolean checkPattern(String pattern) {
        // A missing or different stored digest fails the check, since equals(null) is false.
        return digest(pattern).equals(FrmDbUtil.getConfigValue(patternKey()));
    }

    private static String digest(String pattern) {
        try {
            byte[] bytes = MessageDigest.getInstance("SHA-256").digest(pattern.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Each of the 32 bytes becomes two lowercase hex digits, giving 64 characters; a
                // byte of -1 prints as ff.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
