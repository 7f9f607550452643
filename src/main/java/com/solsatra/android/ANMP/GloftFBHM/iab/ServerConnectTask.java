/*
 * Runnable that calls InAppBilling.requestLicenseCheck when run, so the check can be queued on a
 * thread or handler.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

final class ServerConnectTask implements Runnable
{
   final InAppBilling billing;

   ServerConnectTask(final InAppBilling billing)
   {
      this.billing = billing;
   }

   @Override
   public final void run()
   {
      this.billing.requestLicenseCheck();
   }
}
