/*
 * Handles the recheck button of the retry dialog: restarts billing setup, waits, then buys the
 * last item or shows an alert.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.view.View;

final class RecheckClickListener implements View.OnClickListener
{
   final ShowRetryDialogTask parent;
   final IABDialog dialog;

   RecheckClickListener(final ShowRetryDialogTask task, final IABDialog iabDialog)
   {
      this.parent = task;
      this.dialog = iabDialog;
   }

   @Override
   public final void onClick(final View view)
   {
      this.dialog.dismiss();
      final GMPUtils gmpUtils = GMPUtils.getInstance();
      gmpUtils.setupComplete = false;
      gmpUtils.startSetup(this.parent.helper.onSetupListener);
      try
      {
         // Blocks the calling thread so setup has time to update connectionState before it is
         // read.
         Thread.sleep(2000);
      }
      catch (Exception localException1)
      {
      }
      InAppBilling.getInstance().checkRunningServices();
      // Buying needs connectionState 0 and resolvedState other than 3. connectionState 1 shows
      // alert 2, even when resolvedState is 3.
      if (InAppBilling.resolvedState != 3 && InAppBilling.connectionState == 0)
         this.parent.helper.buyItem(InAppBilling.lastItemId);
      else if (InAppBilling.connectionState == 1)
         this.parent.helper.showAlert(2, InAppBilling.lastItemId);
      else if (InAppBilling.resolvedState == 3 || InAppBilling.connectionState == 2)
         this.parent.helper.showAlert(1, InAppBilling.lastItemId);
   }
}
