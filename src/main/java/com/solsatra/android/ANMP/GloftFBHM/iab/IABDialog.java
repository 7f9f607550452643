/*
 * Wraps a non-cancelable AlertDialog whose up to three buttons run View click listeners instead of
 * dialog listeners. Call setMessage and setButton first, then show, which attaches the stored
 * listeners; the dialog closes only through dismiss.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

final class IABDialog
{
   static int STYLE_ALERT = 0;
   static int STYLE_CONFIRM = 1;
   /**
    * Maps button index 0, 1, 2 to negative, neutral, positive; setButton's which indexes both this
    * array and listeners, so it must be 0 to 2.
    */
   private static final int[] PLACES = { AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL,
         AlertDialog.BUTTON_POSITIVE };
   private final Context context;
   private final AlertDialog dialog;
   private final View.OnClickListener[] listeners = new View.OnClickListener[3];

   private IABDialog(final Context context, final int titleRes)
   {
      this.context = context;
      // Not cancelable, so the back key and touches outside do not close it.
      this.dialog = new AlertDialog.Builder(context).setTitle(titleRes).setCancelable(false).create();
   }

   static IABDialog createDialog(final Context context, final int style, final int titleRes)
   {
      return new IABDialog(context, titleRes);
   }

   final void setMessage(final int messageRes)
   {
      this.dialog.setMessage(this.context.getString(messageRes));
   }

   final void setButton(final int which, final int textRes, final View.OnClickListener listener)
   {
      // The null dialog listener only makes the button exist; its clicks go to the View listener
      // attached in show.
      this.dialog.setButton(PLACES[which], this.context.getString(textRes), (DialogInterface.OnClickListener) null);
      this.listeners[which] = listener;
   }

   final void show()
   {
      // getButton returns null until the dialog is shown, so listeners are attached afterwards. A
      // listener set on the button view replaces the dialog's own click handling, so a click no
      // longer dismisses the dialog.
      this.dialog.show();
      for (int i = 0; i < PLACES.length; i++)
         if (this.listeners[i] != null)
            this.dialog.getButton(PLACES[i]).setOnClickListener(this.listeners[i]);
   }

   final void dismiss()
   {
      this.dialog.dismiss();
   }
}
