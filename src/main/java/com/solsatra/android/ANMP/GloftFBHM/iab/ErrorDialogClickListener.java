/*
 * Handles the only button of the error dialog built by ShowErrorDialogTask. It closes the dialog,
 * fills a result Bundle from the task's payload and the cached order signatures in InAppBilling,
 * and passes it by reflection to a static method that takes one Bundle.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.os.Bundle;
import android.view.View;

import java.lang.reflect.Method;

final class ErrorDialogClickListener implements View.OnClickListener
{
   final ShowErrorDialogTask parent;
   final IABDialog dialog;

   ErrorDialogClickListener(final ShowErrorDialogTask task, final IABDialog iabDialog)
   {
      this.parent = task;
      this.dialog = iabDialog;
   }

   @Override
   public final void onClick(final View view)
   {
      this.dialog.dismiss();
      final Bundle bundle = new Bundle();
      bundle.putInt(InAppBilling.sendRequest(0, 34), 2);
      // When a source is null, a zero-length array is stored in its place, so every byte-array key
      // is always present.
      final byte[] empty = new String().getBytes();
      bundle.putByteArray(InAppBilling.sendRequest(0, 39), this.parent.payload != null ? this.parent.payload.getBytes() : empty);
      bundle.putByteArray(InAppBilling.sendRequest(0, 40), this.parent.payload != null ? this.parent.payload.getBytes() : empty);
      bundle.putByteArray(InAppBilling.sendRequest(0, 47), InAppBilling.orderSignatureCache != null ? InAppBilling.orderSignatureCache.getBytes() : empty);
      bundle.putByteArray(InAppBilling.sendRequest(0, 41), InAppBilling.orderSignature != null ? InAppBilling.orderSignature.getBytes() : empty);
      bundle.putInt(InAppBilling.sendRequest(0, 36), 1);
      bundle.putInt(InAppBilling.sendRequest(0, 35), -1);
      try
      {
         // The class and method names come from sendRequest. Any lookup or invocation failure is
         // swallowed, and the result is then not delivered.
         final Class billing = Class.forName(InAppBilling.sendRequest(5, 141));
         final Method method = billing.getMethod(InAppBilling.sendRequest(0, 152),
               new Class[]
               { Bundle.class });
         method.invoke(null,
               bundle);
      }
      catch (Exception e)
      {

      }
   }
}
