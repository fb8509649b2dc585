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
}
