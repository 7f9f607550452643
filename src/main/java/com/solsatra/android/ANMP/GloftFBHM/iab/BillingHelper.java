/*
 * Base for a store-specific billing front end. It keeps the AServerInfo catalogue given at
 * construction and declares the buy, restore, consume, item-detail, cancel and alert operations.
 * getResultData gives null unless a subclass overrides it.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import com.solsatra.android.ANMP.GloftFBHM.iab.common.AServerInfo;

public abstract class BillingHelper
{
   protected AServerInfo info;

   public BillingHelper(final AServerInfo info)
   {
      this.info = info;
   }

   public abstract void showAlert(int type, String item);

   public abstract void consumePurchase(String orderAndToken);

   public abstract boolean restorePurchases();

   public abstract boolean buyItem(String item);

   public abstract void onCancelled();

   public abstract void requestItemDetails(String json);

   public String getResultData()
   {
      return null;
   }
}
