/*
 * Receives the outcome of a purchase flow started from GMPActivity and finishes that activity on
 * every path. Response 7 triggers a purchase query with the last item marked as pending. A success
 * is parsed and then processed by GMPHelper, or, when resolvedState is 3, reported as a failure
 * and consumed. Any other code is reported as a failure. Failures are reported by refilling the
 * incoming Bundle and passing it by reflection to a static method that takes one Bundle.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.os.Bundle;

import com.solsatra.android.ANMP.GloftFBHM.GameActivity;

import org.json.JSONException;

import java.lang.reflect.Method;

final class PurchaseResponseHandler extends BillingCallback
{
   final GMPActivity activity;

   PurchaseResponseHandler(final GMPActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public final void onResult(final Bundle callbackResponse)
   {
      // a4 and a5 build the BillingResult; a7 and a8 are the purchase JSON and signature, used
      // only on success.
      final BillingResult result = new BillingResult(
            callbackResponse.getInt("a4"),
            callbackResponse.getString("a5"));
      final String purchaseData = callbackResponse.getString("a7");
      final String dataSignature = callbackResponse.getString("a8");
      // Code 7 is handled by querying purchases through GMPUtils, after lastItemId is stored as
      // GMPHelper's pending item.
      if (result.response == 7)
      {
         final GMPUtils gmputils = GMPUtils.getInstance();
         GMPHelper.getInstance().setPendingItemId(InAppBilling.lastItemId);
         gmputils.queryPurchases(
               GameActivity.getActivityContext(),
               GMPHelper.getInstance().onErrorListener);
      }
      else if (result.isSuccess())
      {
         PurchaseData purchase = null;
         try
         {
            // A JSONException while parsing skips everything in this branch, but the activity is
            // still finished.
            purchase = new PurchaseData(purchaseData, dataSignature);
            InAppBilling.getInstance().checkRunningServices();
            if (InAppBilling.resolvedState != 3)
               GMPHelper.getInstance().processPurchase(purchase);
            else
            {
               // The status is saved and InAppBilling is cleared before the report is built. The
               // incoming bundle is then emptied, so only the fields set below are sent.
               InAppBilling.getInstance();
               InAppBilling.saveLastItem(8);
               InAppBilling.getInstance();
               InAppBilling.clear();
               callbackResponse.clear();
               callbackResponse.putInt(InAppBilling.sendRequest(0, 34), 2);
               // Here a null source is stored as a null array rather than an empty one, so
               // receivers must handle missing bytes.
               callbackResponse.putByteArray(
                     InAppBilling.sendRequest(0, 39),
                     InAppBilling.lastItemId != null ? InAppBilling.lastItemId
                           .getBytes() : null);
               callbackResponse
                     .putByteArray(
                           InAppBilling.sendRequest(0, 40),
                           InAppBilling.pendingToken != null ? InAppBilling.pendingToken
                                 .getBytes() : null);
               callbackResponse
                     .putByteArray(
                           InAppBilling.sendRequest(0, 47),
                           InAppBilling.orderSignatureCache != null ? InAppBilling.orderSignatureCache
                                 .getBytes() : null);
               callbackResponse
                     .putByteArray(
                           InAppBilling.sendRequest(0, 41),
                           InAppBilling.orderSignature != null ? InAppBilling.orderSignature
                                 .getBytes() : null);

               final GMPUtils gmpUtil = GMPUtils.getInstance();
               // The description comes from GMPUtils and may be null; in that case a null array is
               // stored.
               final String desc = GMPUtils.getResponseDesc();
               callbackResponse.putByteArray(
                     InAppBilling.sendRequest(0, 83),
                     desc != null ? desc.getBytes() : null);
               // -1008 marks this path, where the purchase succeeded but resolvedState was 3. The
               // failure path below sends the store's own code instead.
               callbackResponse.putInt(InAppBilling.sendRequest(0, 82),
                     -1008);
               callbackResponse.putInt(InAppBilling.sendRequest(0, 36), 0);
               callbackResponse.putInt(InAppBilling.sendRequest(0, 35), -3);

               try
               {
                  // Lookup or invocation errors are ignored, and the purchase is still consumed
                  // next.
                  final Class billing = Class.forName(InAppBilling.sendRequest(
                        5, 141));
                  final Method method = billing.getMethod(InAppBilling
                        .sendRequest(0, 152), new Class[]
                  { Bundle.class });
                  method.invoke(null, callbackResponse);
               }
               catch (Exception e)
               {
               }
               // Consumes with no listener, so nothing is notified when consumption finishes.
               gmpUtil.consume(GameActivity.getActivityContext(),
                     purchase, null);
            }
         }
         catch (JSONException e)
         {
         }
      }
      else
      {
         // For codes other than success and 7, the report is the same as above, except that
         // sendRequest(0, 82) carries the store code and sendRequest(0, 36) carries 2.
         InAppBilling.getInstance();
         InAppBilling.saveLastItem(8);
         InAppBilling.getInstance();
         InAppBilling.clear();
         callbackResponse.clear();
         callbackResponse.putInt(InAppBilling.sendRequest(0, 34), 2);
         callbackResponse.putByteArray(
               InAppBilling.sendRequest(0, 39),
               InAppBilling.lastItemId != null ? InAppBilling.lastItemId
                     .getBytes() : null);
         callbackResponse
               .putByteArray(
                     InAppBilling.sendRequest(0, 40),
                     InAppBilling.pendingToken != null ? InAppBilling.pendingToken
                           .getBytes() : null);
         callbackResponse
               .putByteArray(
                     InAppBilling.sendRequest(0, 47),
                     InAppBilling.orderSignatureCache != null ? InAppBilling.orderSignatureCache
                           .getBytes() : null);
         callbackResponse
               .putByteArray(
                     InAppBilling.sendRequest(0, 41),
                     InAppBilling.orderSignature != null ? InAppBilling.orderSignature
                           .getBytes() : null);

         final GMPUtils gmpUtil = GMPUtils.getInstance();
         final String desc = GMPUtils.getResponseDesc();
         callbackResponse.putByteArray(
               InAppBilling.sendRequest(0, 83),
               desc != null ? desc.getBytes() : null);
         callbackResponse.putInt(InAppBilling.sendRequest(0, 82), result.response);
         callbackResponse.putInt(InAppBilling.sendRequest(0, 36), 2);
         callbackResponse.putInt(InAppBilling.sendRequest(0, 35), -3);

         try
         {
            Class.forName(InAppBilling.sendRequest(5, 141))
                  .getMethod(InAppBilling.sendRequest(0, 152),
                        new Class[]
                        { Bundle.class }).invoke(null, callbackResponse);
         }
         catch (Exception e)
         {
         }
      }
      // Runs on every path, including after a swallowed JSONException.
      this.activity.finish();
   }
}
