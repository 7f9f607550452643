/*
 * Wraps android.util.Base64. encode emits a single line with NO_WRAP, and decode turns the
 * IllegalArgumentException thrown on malformed input into a checked Base64DecoderException with
 * the same message.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab.common;

public class Base64
{
   public static String encode(final byte[] data)
   {
      return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
   }

   public static byte[] decode(final String text) throws Base64DecoderException
   {
      try
      {
         return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
      }
      catch (IllegalArgumentException e)
      {
         throw new Base64DecoderException(e.getMessage());
      }
   }
}
