package com.quaralia.core.util.common;

import java.nio.charset.StandardCharsets;

/**
 * String helpers.
 */
public class StringUtil {

    public static int parse2int(Object value) {
        return parse2int(value, 0);
    }

    /**
     * @return the value as an int (its text trimmed; "3.0" gives 3), or defValue when it is not a number
     */
    public static int parse2int(Object value, int defValue) {
        if (value == null) {
            return defValue;
        }
        String text = value.toString().trim();
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(text);
            } catch (NumberFormatException e2) {
                return defValue;
            }
        }
    }

    /**
     * Percent-encodes (UTF-8) the characters of a URL that may not appear in one (non-ASCII, spaces,
     * control characters), leaving its structure as it is.
     */
    public static String encode(String url) {
        if (url == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            if (c <= 0x20 || c >= 0x7f || c == '"' || c == '<' || c == '>' || c == '\\' || c == '^' || c == '`'
                    || c == '{' || c == '|' || c == '}') {
                sb.append(String.format("%%%02X", c));
            } else {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    /**
     * Compares dotted versions part by part as numbers, so "7.10" and "10.0" are newer than "7.2".
     * A part counts by its leading digits, and a missing part counts as 0.
     */
    public static int compareVersion(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int diff = Long.compare(versionPart(a, i), versionPart(b, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static long versionPart(String[] parts, int i) {
        long n = 0;
        if (i < parts.length) {
            for (char c : parts[i].trim().toCharArray()) {
                if (c < '0' || c > '9' || n > Integer.MAX_VALUE) {
                    break;
                }
                n = n * 10 + (c - '0');
            }
        }
        return n;
    }
}
