package com.quaralia.core.util.common;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class RegularUtil {

    public static boolean isEmail(String text) {
        return matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", text);
    }

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobileNum(String text) {
        return matches("^1\\d{10}$", text);
    }

    /**
     * Office telephone: optional area code (0 and 2-3 digits, optionally followed by "-"), 7-8 digits,
     * optional extension after "-".
     */
    public static boolean isTelephoneOffice(String text) {
        return matches("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$", text);
    }

    public static boolean isNum(String text) {
        return matches("^\\d+$", text);
    }

    /**
     * MQTT broker address: tcp://, ssl://, ws:// or wss:// with host and port.
     */
    public static boolean isMqttUri(String text) {
        return matches("^(tcp|ssl|ws|wss)://[^:/\\s]+:\\d{1,5}(/\\S*)?$", text);
    }

    private static boolean matches(String regex, String text) {
        return text != null && Pattern.matches(regex, text);
    }
}
