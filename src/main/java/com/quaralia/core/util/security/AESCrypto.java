package com.quaralia.core.util.security;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding.
 * <p>
 * Config store form (key, value): each value is encrypted with its own key derived from the config key:
 * AES key = MD5(SecurityParam.LOCAL_STORE_SECRET + ":" + key), IV = MD5(key); the result is Base64 without
 * line breaks. An empty value stays empty.
 */
public class AESCrypto {

    /**
     * @throws IllegalArgumentException when the key or IV does not fit AES (16/24/32-byte key, 16-byte IV)
     */
    public static byte[] encryptData(byte[] data, byte[] iv, SecretKeySpec key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static byte[] decryptData(byte[] data, byte[] iv, SecretKeySpec key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    public static String encryptData(String key, String value) throws Exception {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        byte[] data = encryptData(value.getBytes(StandardCharsets.UTF_8), md5(key), storeKey(key));
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String decryptData(String key, String value) throws Exception {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        byte[] data = decryptData(Base64.decode(value, Base64.NO_WRAP), md5(key), storeKey(key));
        return new String(data, StandardCharsets.UTF_8);
    }

    private static SecretKeySpec storeKey(String key) throws Exception {
        return new SecretKeySpec(md5(SecurityParam.LOCAL_STORE_SECRET + ":" + key), "AES");
    }

    private static byte[] md5(String text) throws Exception {
        return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
    }
}
