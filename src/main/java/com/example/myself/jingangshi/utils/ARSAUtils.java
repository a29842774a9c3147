/*
 * Turns Base64 X.509 public key text into a PublicKey and RSA-encrypts bytes with it, returning
 * Base64 text. Both steps return null on any failure, so callers must check the result.
 */
package com.example.myself.jingangshi.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密
 */
public class ARSAUtils {
    private static final String RSA = "RSA";
    /**
     * PKCS#1 v1.5 padding caps the input at the key length in bytes minus 11, e.g. 117 bytes for a
     * 1024-bit key; longer data fails and yields null.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * Base64 编码的 X.509 公钥文本转为公钥
     */
    public static PublicKey keyStrToPublicKey(String publicKeyStr) {
        try {
            byte[] keyBytes = Base64.decode(publicKeyStr, Base64.DEFAULT);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            return KeyFactory.getInstance(RSA).generatePublic(keySpec);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 用公钥加密数据，返回 Base64 文本
     */
    public static String encryptDataByPublicKey(byte[] data, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // NO_WRAP gives a single line with no line breaks.
            return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
