package com.quaralia.core.util.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 digests.
 */
public class MD5Util {

    /**
     * Password digest sent to the OAuth server (encrypttype other than "0"/"2"): lowercase hex MD5 of the
     * UTF-8 text. Also used to name files after their URL.
     */
    public static String authPassword(String text) {
        return md5Hex(text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8));
    }

    public static String md5Hex(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
