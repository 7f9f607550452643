/*
 * Pairs a billing response code with a message; isSuccess counts only code 0 as success, so every
 * other code, negative ones included, is a failure.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

final class BillingResult
{
   int response;
   String message;

   BillingResult(final int response, final String message)
   {
      this.response = response;
      this.message = message;
   }

   final boolean isSuccess()
   {
      return this.response == 0;
   }
}
