/*
 * Handles purchases found during a restore: each successful response is parsed and matched to a
 * game item id by product id. If resolvedState is 3, the response is retried once later through
 * DelayedRestoreCallbackTask. Otherwise, a purchase whose item attribute is "1" is reported back
 * by reflection with status 7 and the purchase JSON, and one whose attribute is "0" with a
 * non-empty token goes to GMPHelper.processPurchase. Failed responses and any exception end
 * handling silently.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.os.Bundle;
import android.text.TextUtils;

import java.lang.reflect.Method;

final class PurchaseStateHandler
      extends BillingCallback
{
   final GMPHelper helper;

   PurchaseStateHandler(final GMPHelper helper)
   {
      this.helper = helper;
   }

   @Override
   public final void onResult(final Bundle callbackResponse)
   {
      // a4 and a5 build the BillingResult, and a7 and a8 feed PurchaseData.
      final BillingResult response = new BillingResult(
            callbackResponse.getInt("a4"),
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
            final String itemId = ServerInfo
                  .getItemIdByUID(purchase.productId);
            InAppBilling.getInstance().checkRunningServices();
            if (InAppBilling.resolvedState == 3)
            {
               final int nbRetries = callbackResponse.getInt(
                     "retries", 0);
               // Only the first pass schedules a retry. The copy carries retries = 1, so if it
               // comes back while resolvedState is still 3, nothing more happens.
               if (nbRetries == 0)
               {
                  callbackResponse.putInt(
                        "retries", nbRetries + 1);
                  final Bundle data = new Bundle(callbackResponse);
                  new Thread(new DelayedRestoreCallbackTask(this, this,
                        data)).start();
               }
            }
            else if (!TextUtils.isEmpty(itemId))
            {
               // Reached only when resolvedState is not 3 and itemId is non-empty. lastItemId is
               // set first so that the report sends it under sendRequest(0, 39).
               InAppBilling.lastItemId = itemId;
               serverInfo.load();
               serverInfo.setCurrentItem(itemId);
               final String busyOrFree = serverInfo
                     .getItemAttribute(itemId, InAppBilling
                           .sendRequest(0, 92));
               // Attribute "1" sends the report below. "0" with a non-empty token goes to
               // processPurchase. Any other value changes nothing.
               if (!TextUtils.isEmpty(busyOrFree) && busyOrFree.equals("1"))
               {
                  // Joins order id and token with a bar: order id "A" and token "t" give "A|t".
                  final String payload = purchase.orderId + "|"
                        + purchase.token;
                  // The incoming bundle is emptied and refilled with status 7; null sources become
                  // empty arrays.
                  callbackResponse.clear();
                  callbackResponse
                        .putInt(InAppBilling.sendRequest(0, 34), 7);
                  final byte[] empty = new String().getBytes();
                  callbackResponse.putByteArray(
                        InAppBilling.sendRequest(0, 39),
                        InAppBilling.lastItemId != null ? InAppBilling.lastItemId
                                    .getBytes() : empty);
                  callbackResponse.putByteArray(
                        InAppBilling.sendRequest(0, 40),
                        InAppBilling.pendingToken != null ? InAppBilling.pendingToken
                                    .getBytes() : empty);
                  callbackResponse.putByteArray(
                        InAppBilling.sendRequest(0, 47),
                        InAppBilling.orderSignatureCache != null ? InAppBilling.orderSignatureCache
                                    .getBytes() : empty);
                  callbackResponse.putByteArray(
                        InAppBilling.sendRequest(0, 41),
                        InAppBilling.orderSignature != null ? InAppBilling.orderSignature
                                    .getBytes() : empty);
                  callbackResponse.putByteArray(
                        InAppBilling.sendRequest(0, 42),
                        payload.getBytes());

                  callbackResponse
                        .putInt(InAppBilling.sendRequest(0, 36), 2);
                  // The purchase's toString, which is its raw JSON when present, is attached here.
                  callbackResponse.putByteArray(
                        InAppBilling.sendRequest(0, 84),
                        purchase.toString().getBytes());
                  callbackResponse.putInt(InAppBilling.sendRequest(0, 35), 2);
                  try
                  {
                     final Class billing = Class.forName(InAppBilling.sendRequest(
                           5, 141));
                     final Method method = billing.getMethod(InAppBilling
                           .sendRequest(0, 152), new Class[]
                     { Bundle.class });
                     // Reflection failures are ignored, and the report is then lost.
                     method.invoke(null, callbackResponse);
                  }
                  catch (Exception localException)
                  {
                  }
               }
               else if (!TextUtils.isEmpty(busyOrFree) && busyOrFree.equals("0") && !TextUtils.isEmpty(purchase.token))
                  this.helper.processPurchase(purchase);
            }
         }
      }
      catch (Exception localException)
      {
      }
   }
}
