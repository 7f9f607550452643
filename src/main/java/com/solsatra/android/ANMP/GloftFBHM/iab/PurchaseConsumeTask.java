/*
 * Consumes the first purchase in the JSON object passed under "b1", whose own "b1" array holds
 * purchase objects. If GMPUtils is not ready, a RetryPurchaseConsumeTask is started on a new
 * thread with the same bundle and this run ends. The outcome goes under "a4" to the callback: 0 on
 * success, the billing response from a BillingException, or -1010 when the array is missing or
 * empty.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PurchaseConsumeTask extends IABAsyncTask {
    BillingCallback callback = null;
    final GMPUtils utils;

    public PurchaseConsumeTask(GMPUtils utils, BillingCallback callback) {
        this.utils = utils;
        this.callback = callback;
    }

    @Override
    protected final Integer runInBackground(Bundle bundle) {
        try {
            this.utils.checkState(" ");
        } catch (Exception e) {
            // Helper not ready yet: retry later
            new Thread(new RetryPurchaseConsumeTask(this, bundle)).start();
            return new Integer(0);
        }
        // A JSON error skips to the final finishRequest and callback with no "a4" set. If parsing
        // fails before clear, the bundle still holds the original "b1".
        try {
            JSONArray purchases = new JSONObject(bundle.getString("b1")).optJSONArray("b1");
            bundle.clear();
            if (purchases != null && purchases.length() != 0) {
                try {
                    // Only element 0 is consumed, and its PurchaseData is built with a null
                    // signature.
                    this.utils.consumePurchase(new PurchaseData(purchases.getJSONObject(0).toString(), null));
                    bundle.putInt("a4", 0);
                } catch (BillingException e2) {
                    bundle.putInt("a4", e2.getBillingResult().response);
                }
            } else {
                // For the empty case, finishRequest runs before the callback, matching the order
                // of the normal path below.
                bundle.putInt("a4", -1010);
                this.utils.finishRequest();
                if (this.callback != null) {
                    this.callback.onResult(bundle);
                }
                return new Integer(0);
            }
        } catch (JSONException e3) {
        }
        this.utils.finishRequest();
        if (this.callback != null) {
            this.callback.onResult(bundle);
        }
        return new Integer(0);
    }
}
