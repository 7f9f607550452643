/*
 * Decrypts Base64-encoded AES ciphertext back into UTF-8 text using a key the caller supplies.
 */
package com.meltavex.mobile.rmsdk.core;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class EncryptUtils {

	/**
	 * AES-128 (ECB, PKCS5 padding) of Base64 text; key: 16 characters.
	 */
	static String Decrypt(String data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// The key's UTF-8 bytes form the AES key, so 16 ASCII characters give 16 bytes; a wrong
		// key or corrupt input makes doFinal throw, and the exception propagates.
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
		return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
	}
}
