package com.quaralia.core.util.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of the request field "params": AES/CBC/PKCS5Padding with key = key1 and IV = key2 of the
 * SecurityParam (UTF-8 bytes), result Base64 without line breaks.
 */
public class FrmSecurity {

    public static String encrypt(String value, SecurityParam securityParam) {
        byte[] data = AESCrypto.encryptData(value.getBytes(StandardCharsets.UTF_8),
                securityParam.key2.getBytes(StandardCharsets.UTF_8),
                new SecretKeySpec(securityParam.key1.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
