/*
 * Runs a billing callback later: run() sleeps five seconds, ignores any interruption, then hands
 * the stored Bundle to cb.onResult. PurchaseRecoveryHandler starts it on its own thread to retry.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.os.Bundle;

final class DelayedCallbackTask implements Runnable
{
   final PurchaseRecoveryHandler parent;
   final BillingCallback cb;
   final Bundle bundle;

   DelayedCallbackTask(final PurchaseRecoveryHandler task, final BillingCallback billCallback,
         final Bundle bundle)
   {
      this.parent = task;
      this.cb = billCallback;
      this.bundle = bundle;
   }

   @Override
   public final void run()
   {
      try
      {
         Thread.sleep(5000);
      }
      catch (Exception e)
      {
      }
      this.cb.onResult(this.bundle);
   }
}
