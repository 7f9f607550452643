/*
 * Reads "b1" as a JSON array of strings and adds each one to billing.runningServiceHashes, on the
 * request's worker thread. A missing "b1" (as after a failed request) or a non-array body is
 * ignored silently, and elements added before a bad element stay added.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.os.Bundle;

import org.json.JSONArray;

final class ResponseCallback extends BillingCallback
{
   final InAppBilling billing;

   ResponseCallback(final InAppBilling billing)
   {
      this.billing = billing;
   }

   @Override
   public final void onResult(final Bundle bundle)
   {
      try
      {
         final JSONArray hashes = new JSONArray(bundle.getString("b1"));
         for (int i = 0; i < hashes.length(); i++)
            this.billing.runningServiceHashes.add(hashes.getString(i));
      }
      catch (Exception e)
      {
      }
   }
}
