/*
 * Runnable that passes its stored action number to InAppBilling.dispatchAction when run, so a
 * billing action can be queued on a thread or handler.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

final class ActionRunnable implements Runnable
{
   final InAppBilling billing;
   final int action;

   ActionRunnable(final InAppBilling billing, final int action)
   {
      this.billing = billing;
      this.action = action;
   }

   @Override
   public final void run()
   {
      this.billing.dispatchAction(this.action);
   }
}
