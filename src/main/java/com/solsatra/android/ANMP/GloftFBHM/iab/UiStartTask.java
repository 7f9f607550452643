/*
 * Runnable that calls InAppBilling.dispatchAction(0) when run, the same as an ActionRunnable built
 * with action 0.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

final class UiStartTask implements Runnable
{
   final InAppBilling billing;

   UiStartTask(final InAppBilling billing)
   {
      this.billing = billing;
   }

   @Override
   public final void run()
   {
      this.billing.dispatchAction(0);
   }
}
