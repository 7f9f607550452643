/*
 * Checked exception that Base64.decode throws with the message of a failed decode.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab.common;

public class Base64DecoderException extends Exception
{
   public Base64DecoderException(final String message)
   {
      super(message);
   }
}
