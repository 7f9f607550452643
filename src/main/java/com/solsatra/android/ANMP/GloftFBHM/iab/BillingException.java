/*
 * Checked exception carrying a BillingResult, so the code that catches it can read the response
 * code and message through getBillingResult.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

final class BillingException extends Exception
{
   private final BillingResult result;

   BillingException(final BillingResult result)
   {
      this.result = result;
   }

   final BillingResult getBillingResult()
   {
      return this.result;
   }
}
