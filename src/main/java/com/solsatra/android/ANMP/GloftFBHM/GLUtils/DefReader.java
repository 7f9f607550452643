/*
 * Decrypts Base64 text with AES, using a key derived from a passphrase: the first 16 hex
 * characters of its SHA-256 digest, taken as 16 bytes for a 128-bit key. getInstance returns one
 * lazily created shared object, and decrypt returns null on any failure.
 */
package com.solsatra.android.ANMP.GloftFBHM.GLUtils;

import biz.source_code.base64Coder.Base64Coder;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DefReader {
    private static DefReader instance = null;
    private final String ALGORITHM;

    public DefReader() {
        ALGORITHM = "AES";
    }

    private byte[] keyBytes(String key) {
        return hf16(key).getBytes();
    }

    public static DefReader getInstance() {
        if (instance == null) {
            instance = new DefReader();
        }
        return instance;
    }

    // First 16 hex characters of the SHA-256 digest of the input
    private static String hf16(String input) {
        StringBuffer hexString = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.reset();
            md.update(input.getBytes("UTF-8"));
            byte[] hash = md.digest();
            for (int i = 0; i < hash.length; i++) {
                // Adding 256 and then dropping the first digit pads each byte to two hex digits.
                // For example, 0x0A gives 266, which is "10a", and then "0a".
                hexString.append(Integer.toString((hash[i] & 255) + 256, 16).substring(1));
            }
        } catch (Exception e) {
        }
        return hexString.toString().substring(0, 16);
    }

    public final String decrypt(String encryptedText, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(hf16(key).getBytes(), "AES");
            Cipher pCipher = Cipher.getInstance("AES");
            // Mode 2 is Cipher.DECRYPT_MODE, and a plain "AES" leaves the mode and padding to the
            // provider default.
            pCipher.init(2, keySpec);
            return new String(pCipher.doFinal(Base64Coder.decode(encryptedText)));
        } catch (Exception e) {
            return null;
        }
    }
}
