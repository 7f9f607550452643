/*
 * Handles purchases reported during recovery after billing setup. It parses the purchase and maps
 * its product id to a game item id through ServerInfo; if that fails, it tries the request id from
 * the Base64 developer payload. Matching purchases go to GMPHelper.processPurchase. When no item
 * id is found and the server item list is empty, it reschedules itself with DelayedCallbackTask
 * and counts attempts under "retries" in the bundle.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.os.Bundle;
import android.text.TextUtils;

import com.solsatra.android.ANMP.GloftFBHM.iab.common.Base64;

final class PurchaseRecoveryHandler extends BillingCallback
{
   final GMPHelper helper;

   PurchaseRecoveryHandler(final GMPHelper helper)
   {
      this.helper = helper;
   }

   @Override
   public final void onResult(final Bundle callbackResponse)
   {
      // a4 and a5 build the BillingResult; a7 and a8 are the purchase JSON and its signature.
      final BillingResult response = new BillingResult(callbackResponse.getInt("a4"),
            callbackResponse.getString("a5"));
      final String purchaseData = callbackResponse.getString("a7");
      final String dataSignature = callbackResponse.getString("a8");
      final boolean responseBool = response.isSuccess();
      PurchaseData purchase = null;
      try
      {
         if (responseBool)
         {
            purchase = new PurchaseData(purchaseData, dataSignature);
            final ServerInfo serverInfo = this.helper.getServerInfo();
            String itemId = ServerInfo.getItemIdByUID(purchase.productId);
            final String b64String = new String(Base64
                  .decode(purchase.developerPayload));
            final DeveloperPayload developerPayload = new DeveloperPayload(
                  b64String);
            if (TextUtils.isEmpty(itemId)
                  && !TextUtils.isEmpty(developerPayload.getRequestId()))
               itemId = ServerInfo.getItemIdByUID(developerPayload
                     .getRequestId());
            if (TextUtils.isEmpty(itemId))
            {
               final String requestType = developerPayload.getMessage();
               // A payload message of "1" ends recovery here, with no retry.
               if (TextUtils.isEmpty(requestType)
                     || !requestType.equals("1"))
               {
                  serverInfo.load();
                  final int itemCount = serverInfo.getItemCount();
                  // Only an empty server item list leads to a retry; the request-id test does not
                  // change the result.
                  if ((itemCount <= 0
                        || TextUtils.isEmpty(developerPayload
                              .getRequestId())) && itemCount <= 0)
                  {
                     // The count is stored in the bundle copy that the delayed task passes back,
                     // so each pass sees the value from the previous one.
                     int nbRetries = callbackResponse.getInt(
                           "retries", 0);
                     nbRetries++;
                     callbackResponse.putInt("retries", nbRetries);
                     final Bundle data = new Bundle(
                           callbackResponse);
                     // Try again later with a copy of the response
                     new Thread(new DelayedCallbackTask(this, this, data)).start();
                     InAppBilling.getInstance().checkRunningServices();
                  }
               }
            }
            else
            {
               InAppBilling.getInstance().checkRunningServices();
               // When resolvedState is 3 after checkRunningServices, the purchase is not
               // processed.
               if (InAppBilling.resolvedState != 3 && !TextUtils.isEmpty(itemId))
               {
                  InAppBilling.lastItemId = itemId;
                  InAppBilling.requestPayload = purchase.token;
                  serverInfo.load();
                  serverInfo.setCurrentItem(itemId);
                  final String busyOrFree = serverInfo
                        .getItemAttribute(itemId, InAppBilling
                              .sendRequest(0, 92));
                  // Only an item whose sendRequest(0, 92) attribute is exactly "0", with a
                  // non-empty purchase token, is processed.
                  if (!TextUtils.isEmpty(busyOrFree) && busyOrFree.equals("0")
                        && !TextUtils.isEmpty(purchase.token))
                  {
                     this.helper.processPurchase(purchase);
                  }
               }
            }
         }
      }
      catch (Exception e)
      {
      }
   }
}
