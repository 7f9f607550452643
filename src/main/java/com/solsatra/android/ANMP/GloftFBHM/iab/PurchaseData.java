/*
 * Parses a purchase JSON string into fields and keeps the raw JSON and its signature with them.
 * Handlers in this package read the fields directly. toString returns the raw JSON or, when there
 * is none, a small JSON object.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseData
{
   String orderId;
   String packageName;
   String productId;
   long purchaseTime;
   int purchaseState;
   String developerPayload;
   String token;
   String originalJson;
   String signature;

   private long getPurchaseTime()
   {
      return this.purchaseTime;
   }

   private int getPurchaseState()
   {
      return this.purchaseState;
   }

   private String getPackageName()
   {
      return this.packageName;
   }

   /**
    * Leaves every field at its default: null strings and zero numbers.
    */
   public PurchaseData()
   {
   }

   /**
    * Throws JSONException when the text is not a JSON object. optString, optLong and optInt give
    * empty strings or zero for keys that are absent.
    */
   public PurchaseData(String originalJson, String signature)
         throws JSONException
   {
      this.originalJson = originalJson;
      final JSONObject o = new JSONObject(this.originalJson);
      this.orderId = o.optString("orderId");
      this.packageName = o.optString("packageName");
      this.productId = o.optString("productId");
      this.purchaseTime = o.optLong("purchaseTime");
      this.purchaseState = o.optInt("purchaseState");
      this.developerPayload = o.optString("developerPayload");
      // The token comes from "token" when present, otherwise from "purchaseToken", and otherwise
      // is empty.
      this.token = o.optString("token", o.optString("purchaseToken"));
      this.signature = signature;
   }

   public final String getOrderId()
   {
      return this.orderId;
   }

   public final String getProductId()
   {
      return this.productId;
   }

   public final String getDeveloperPayload()
   {
      return this.developerPayload;
   }

   public final String getToken()
   {
      return this.token;
   }

   public final String getOriginalJson()
   {
      return this.originalJson;
   }

   public final String getSignature()
   {
      return this.signature;
   }

   @Override
   public final String toString()
   {
      if (!TextUtils.isEmpty(this.originalJson))
         return this.originalJson;
      else
      {
         // Without raw JSON, the fallback holds only productId and token. A JSONException leaves
         // the result as an empty string.
         String result = "";
         try
         {
            final JSONObject json = new JSONObject();
            json.put("productId", this.productId);
            json.put("token", this.token);
            result = json.toString();
         }
         catch (JSONException e)
         {
         }
         return result;
      }
   }
}
