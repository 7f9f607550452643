/*
 * Singleton wrapper over the in-app billing service. Setup, purchase, purchase and SKU queries,
 * and consumption each hand a Bundle of arguments and a context to an AsyncTask.
 * handleActivityResult turns the purchase screen's result into a Bundle holding the response under
 * a4 and, on success, the purchase data and signature under a7 and a8, then passes it to
 * pendingCallback. checkState and finishRequest allow one request at a time, and the response code
 * most recently read from a bundle is kept for getResponseDesc.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.vending.billing.IInAppBillingService;

public final class GMPUtils
{
   /**
    * Indexed by response code, so codes 0 to 8 have text and any other code has none.
    */
   private static final String[] RESPONSE_DESC = { "OK", "User canceled", "Unknown", "Billing unavailable",
         "Item unavailable", "Developer error", "Error", "Item already owned", "Item not owned" };
   static GMPUtils instance = null;
   /**
    * Shared by all callers: getResponseCodeFromBundle writes it and getResponseDesc reads it.
    */
   private static int lastResponse = 0;
   IInAppBillingService service = null;
   Context activity = null;
   boolean setupComplete = false;
   ServiceConnection connection = null;
   int requestCode = 0;
   BillingCallback pendingCallback = null;
   boolean running = false;

   public static GMPUtils getInstance()
   {
      if (instance == null)
         instance = new GMPUtils();
      return instance;
   }

   public final void setContext(final Context context)
   {
      this.activity = context;
   }

   public final void startSetup(final BillingCallback callback)
   {
      new ServiceBindTask(this, callback).execute(new Bundle(), this.activity);
   }

   public final void launchPurchaseFlow(final Activity act, final String sku, final int code,
         final BillingCallback callback, final String payload)
   {
      // The given activity replaces the stored context, so a later consumePurchase takes its
      // package name from the purchasing activity.
      this.activity = act;
      final Bundle bundle = new Bundle();
      bundle.putString("a1", sku);
      bundle.putInt("a9", code);
      bundle.putString("a6", payload);
      new BuyIntentTask(this, callback).execute(bundle, act);
   }

   public final boolean handleActivityResult(final int code, final int resultCode, final Intent data)
   {
      // A result for any other request code is left to the caller by returning false.
      if (code != this.requestCode)
         return false;
      final Bundle bundle = new Bundle();
      // A missing result intent yields -1002; otherwise the code comes from its extras, and is 0
      // when absent.
      int response = (data == null) ? -1002 : getResponseCodeFromBundle(data.getExtras());
      final String purchaseData = (data == null) ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
      final String signature = (data == null) ? null : data.getStringExtra("INAPP_DATA_SIGNATURE");
      // Only a 0 response is checked further: a non-OK result code turns it into -1005, missing
      // purchase data into -1002, and data that SignatureVerifier.vp rejects with null into -1003;
      // a non-zero code from the service is passed on unchanged.
      if (resultCode != Activity.RESULT_OK && response == 0)
         response = -1005;
      else if (response == 0 && purchaseData == null)
         response = -1002;
      else if (response == 0 && SignatureVerifier.vp(purchaseData, signature) == null)
         response = -1003;
      bundle.putInt("a4", response);
      // Purchase data and signature are returned only on success.
      if (response == 0)
      {
         bundle.putString("a7", purchaseData);
         bundle.putString("a8", signature);
      }
      if (this.pendingCallback != null)
         this.pendingCallback.onResult(bundle);
      return true;
   }

   public final void queryPurchases(final Context context, final BillingCallback callback)
   {
      new PurchaseQueryTask(this, callback).execute(new Bundle(), context);
   }

   public final void querySkuDetails(final Context context, final BillingCallback callback, final String json)
   {
      final Bundle bundle = new Bundle();
      bundle.putString("b1", json);
      new SkuDetailsQueryTask(this, callback).execute(bundle, context);
   }

   public final void consume(final Context context, final PurchaseData purchase, final BillingCallback callback)
   {
      final Bundle bundle = new Bundle();
      // The purchase's string form is wrapped in a one-element array under b1, the same key
      // querySkuDetails uses for its JSON.
      bundle.putString("b1", "{\"b1\":[" + purchase.toString() + "]}");
      new PurchaseConsumeTask(this, callback).execute(bundle, context);
   }

   final void consumePurchase(final PurchaseData purchase) throws BillingException
   {
      // -1007 remains when the token is empty, and no service call is made; a RemoteException
      // gives -1001, and any non-zero result is thrown wrapped in a BillingResult.
      int response = -1007;
      try
      {
         if (!TextUtils.isEmpty(purchase.token))
            response = this.service.consumePurchase(3, this.activity.getPackageName(), purchase.token);
      }
      catch (RemoteException e)
      {
         response = -1001;
      }
      if (response != 0)
         throw new BillingException(new BillingResult(response, null));
   }

   final void checkSetupDone(final String operation)
   {
      if (!this.setupComplete)
         throw new IllegalStateException("IAB helper is not set up:" + operation);
   }

   /**
    * Synchronized test-and-set: the first caller sets running and proceeds, and later callers
    * throw until finishRequest clears the flag, so every request that passes here must end with
    * finishRequest.
    */
   final synchronized void checkState(final String operation)
   {
      if (this.running)
         throw new IllegalStateException("Another request is in progress:" + operation);
      this.running = true;
   }

   final synchronized void finishRequest()
   {
      this.running = false;
   }

   static int getResponseCodeFromBundle(final Bundle bundle)
   {
      // A missing bundle, missing key or non-numeric value counts as 0; a Long 7, for example,
      // gives 7, whose text is Item already owned.
      final Object code = (bundle == null) ? null : bundle.get("RESPONSE_CODE");
      lastResponse = (code instanceof Number) ? ((Number) code).intValue() : 0;
      return lastResponse;
   }

   static String getResponseDesc()
   {
      // Negative codes such as -1002, and codes from 9 upwards, return null.
      return (lastResponse >= 0 && lastResponse < RESPONSE_DESC.length) ? RESPONSE_DESC[lastResponse] : null;
   }
}
