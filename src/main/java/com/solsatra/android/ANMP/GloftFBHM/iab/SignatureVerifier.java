/*
 * Checks purchase data against its signature with RSA over SHA-1 and, on a match, builds a
 * PurchaseData from it. vp rejects a null data string or an empty signature, then verifies with v
 * using the key that gk(InAppBilling.gk()) returns. It yields null on any failed check or
 * unparsable JSON. generatePublicKey wraps KeyFactory.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.text.TextUtils;

import com.solsatra.android.ANMP.GloftFBHM.iab.common.Base64;
import com.solsatra.android.ANMP.GloftFBHM.iab.common.Base64DecoderException;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import org.json.JSONException;

class SignatureVerifier {
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    /**
     * The checked InvalidKeySpecException becomes an unchecked IllegalArgumentException, so
     * callers need no catch.
     */
    public static PublicKey generatePublicKey(KeyFactory keyFactory, X509EncodedKeySpec encodedKeySpec) {
        try {
            return keyFactory.generatePublic(encodedKeySpec);
        } catch (InvalidKeySpecException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static native int bq(PublicKey publicKey, String signedData, String signature);

    public static native PublicKey gk(String encodedKey);

    public static native long gn();

    public static native boolean in(long handle);

    public static native void rn(long handle);

    /**
     * The data is encoded with the default charset and the signature is Base64-decoded before
     * verify. Every checked failure returns false instead of throwing, so a bad key, algorithm or
     * Base64 string looks the same to callers as a mismatch.
     */
    public static boolean v(PublicKey publicKey, String signedData, String signature) {
        try {
            Signature verifier = Signature.getInstance(SIGNATURE_ALGORITHM);
            verifier.initVerify(publicKey);
            verifier.update(signedData.getBytes());
            if (verifier.verify(Base64.decode(signature))) {
                return true;
            }
            return false;
        } catch (NoSuchAlgorithmException e) {
            return false;
        } catch (InvalidKeyException e2) {
            return false;
        } catch (SignatureException e3) {
            return false;
        } catch (Base64DecoderException e4) {
            return false;
        }
    }

    public static PurchaseData vp(String signedData, String signature) {
        PurchaseData purchase = null;
        // The conditions short-circuit in order, so verification runs only for non-null data with
        // a non-empty signature.
        if (signedData != null && !TextUtils.isEmpty(signature) && v(gk(InAppBilling.gk()), signedData, signature)) {
            try {
                return new PurchaseData(signedData, signature);
            } catch (JSONException e) {
                return purchase;
            }
        }
        return purchase;
    }
}
