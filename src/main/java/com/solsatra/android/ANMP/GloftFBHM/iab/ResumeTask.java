/*
 * On its first run it marks the activity launched and, when orderType is 1, starts the purchase.
 * Later runs do nothing while launched stays true.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

final class ResumeTask implements Runnable
{
   final GMPActivity activity;

   ResumeTask(final GMPActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public final void run()
   {
      if (!this.activity.launched)
      {
         this.activity.launched = true;
         if (this.activity.orderType == 1)
            this.activity.startPurchase();
      }
   }
}
