/*
 * Records the outcome of billing setup in InAppBilling.connectionState: 0 on success, 2 on
 * failure.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.os.Bundle;

import com.solsatra.android.ANMP.GloftFBHM.GameActivity;

final class SetupResponseHandler
      extends BillingCallback
{
   final GMPHelper helper;

   SetupResponseHandler(final GMPHelper helper)
   {
      this.helper = helper;
   }

   @Override
   public final void onResult(final Bundle resultBundle)
   {

      final BillingResult response = new BillingResult(resultBundle
            .getInt("a4"),
            resultBundle.getString("a5"));
      if (response.isSuccess())
      {
         final GMPUtils utils = GMPUtils
               .getInstance();
         // A success that follows any state other than 0 queries owned purchases with the recovery
         // listener. The state becomes 0 only afterwards, so repeated successes do not query
         // again.
         if (InAppBilling.connectionState != 0)
            utils
                  .queryPurchases(
                        GameActivity
                              .getActivityContext(),
                        this.helper.onRecoveryListener);
         InAppBilling.connectionState = 0;
      }
      else
         InAppBilling.connectionState = 2;
   }
}
