/*
 * Encrypts strings with an AES key derived from a seed and carries the ciphertext as Base64 text.
 * Decrypting needs an instance built from the same seed. Every failure comes back as null rather
 * than an exception.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab.common;

import com.solsatra.android.ANMP.GloftFBHM.GLUtils.SUtils;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES (key from the seed) + Base64 for the billing preferences; the validator names the record only. */
public class StringEncrypter
{
   private final SecretKeySpec key;
   private final String validator;

   public StringEncrypter(final String seed, final String validator)
   {
      this.validator = validator;
      SecretKeySpec spec = null;
      try
      {
         final StringBuilder hex = new StringBuilder();
         // The SHA-256 digest of the seed becomes 64 lowercase hex characters, two per byte, with
         // the same padding as IABRequestHandler.SHA256.
         for (final byte b : MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8")))
            hex.append(Integer.toString((b & 255) + 256, 16).substring(1));
         // The first 16 hex characters, taken as their ASCII bytes, give a 16-byte AES-128 key.
         // For example, a digest starting 0x0A 0xFF contributes the characters "0aff".
         spec = new SecretKeySpec(hex.substring(0, 16).getBytes(), "AES");
      }
      catch (Exception e)
      {
      }
      // When the seed is null or hashing fails, the key stays null; init then throws and encrypt
      // and decrypt return null.
      this.key = spec;
   }

   /**
    * Needs SUtils.getContext() to be set; it reads an app string resource by id.
    */
   public static String getString(final int id)
   {
      return SUtils.getContext().getString(id);
   }

   public String encrypt(final String text)
   {
      try
      {
         // "AES" alone leaves mode and padding to the provider's default, so ciphertext decrypts
         // only where the same default applies.
         final Cipher cipher = Cipher.getInstance("AES");
         cipher.init(Cipher.ENCRYPT_MODE, this.key);
         return Base64.encode(cipher.doFinal(text.getBytes("UTF-8")));
      }
      catch (Exception e)
      {
         // A null text, a null key or a cipher error all give null, so callers cannot tell the
         // cause apart.
         return null;
      }
   }

   public String decrypt(final String text)
   {
      try
      {
         final Cipher cipher = Cipher.getInstance("AES");
         cipher.init(Cipher.DECRYPT_MODE, this.key);
         // Malformed Base64, a different key or a damaged ciphertext all end in the catch and give
         // null.
         return new String(cipher.doFinal(Base64.decode(text)), "UTF-8");
      }
      catch (Exception e)
      {
         return null;
      }
   }

   public String getToken()
   {
      return this.validator;
   }
}
