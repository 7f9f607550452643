/*
 * Builds and shows an alert dialog from fixed resource ids with one button. Its
 * ErrorDialogClickListener reads this task's payload when the button is clicked.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import com.solsatra.android.ANMP.GloftFBHM.GameActivity;

final class ShowErrorDialogTask
      implements Runnable
{
   final GMPHelper helper;
   final String payload;

   ShowErrorDialogTask(final GMPHelper helper, final String payload)
   {
      this.helper = helper;
      this.payload = payload;
   }

   @Override
   public final void run()
   {
      final IABDialog dialog = IABDialog.createDialog(
            GameActivity.getActivityContext(), IABDialog.STYLE_ALERT, 2131099895);
      dialog.setMessage(2131099896);
      dialog.setButton(1, 2131099901, new ErrorDialogClickListener(this, dialog));
      dialog.show();
   }
}
