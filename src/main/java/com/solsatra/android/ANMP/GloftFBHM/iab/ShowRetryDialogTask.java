/*
 * Builds and shows a confirm dialog with the given title and message resource ids and two buttons:
 * button 0 runs RetryClickListener and button 2 runs RecheckClickListener. Both listeners read
 * helper from this task, and RetryClickListener also reads payload.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import com.solsatra.android.ANMP.GloftFBHM.GameActivity;

final class ShowRetryDialogTask implements Runnable
{
   final int titleResId;
   final int messageResId;
   final GMPHelper helper;
   final String payload;

   ShowRetryDialogTask(final GMPHelper gmpHelper, final int titleResId, final int messageResId,
         final String payload)
   {
      this.helper = gmpHelper;
      this.titleResId = titleResId;
      this.messageResId = messageResId;
      this.payload = payload;
   }

   @Override
   public final void run()
   {
      final IABDialog dialog = IABDialog.createDialog(GameActivity.getActivityContext(),
            IABDialog.STYLE_CONFIRM, this.titleResId);
      dialog.setMessage(this.messageResId);
      dialog.setButton(0, 2131099900, new RetryClickListener(this, dialog));
      dialog.setButton(2, 2131099899, new RecheckClickListener(this, dialog));
      dialog.show();
   }
}
