/*
 * Fetches SKU details for the item ids in the JSON under "b1" and reports them to the callback. If
 * GMPUtils is not ready, a RetrySkuDetailsQueryTask retries after ten seconds with the same JSON
 * and this run ends. Each detail string the service returns is parsed and gathered into one JSON
 * object, which is stored in the result bundle with "a4" 0. Every failure is reported as -1010,
 * and each path past the checks calls finishRequest after the callback.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SkuDetailsQueryTask extends IABAsyncTask {
    BillingCallback callback = null;
    final GMPUtils utils;

    public SkuDetailsQueryTask(GMPUtils utils, BillingCallback callback) {
        this.utils = utils;
        this.callback = callback;
    }

    @Override
    protected final Integer runInBackground(Bundle bundle) {
        // The JSON is read before clear and passed to the retry task, so a retry sees the same
        // ids.
        String itemIdsJson = bundle.getString("b1");
        try {
            this.utils.checkSetupDone(" ");
            this.utils.checkState(" ");
        } catch (Exception e) {
            // Helper not ready yet: retry later
            new Thread(new RetrySkuDetailsQueryTask(this, itemIdsJson)).start();
            return new Integer(0);
        }
        bundle.clear();
        Bundle querySkus = new Bundle();
        ArrayList<String> skuList = new ArrayList<>();
        try {
            // A JSON error keeps the ids collected up to that point. If none were collected, the
            // request ends with -1010 without calling the service.
            if (!TextUtils.isEmpty(itemIdsJson)) {
                JSONArray skuArray = new JSONObject(itemIdsJson).getJSONArray(InAppBilling.sendRequest(0, 45));
                for (int i = 0; i < skuArray.length(); i++) {
                    skuList.add(skuArray.getString(i));
                }
            }
        } catch (JSONException e2) {
        }
        if (skuList.isEmpty()) {
            bundle.putInt("a4", -1010);
            if (this.callback != null) {
                this.callback.onResult(bundle);
            }
            this.utils.finishRequest();
            return new Integer(0);
        }
        querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
        try {
            Bundle skuDetails = this.utils.service.getSkuDetails(3, this.utils.activity.getPackageName(), "inapp", querySkus);
            // A response without DETAILS_LIST is treated as a failure whatever its response code.
            if (!skuDetails.containsKey("DETAILS_LIST")) {
                GMPUtils.getResponseCodeFromBundle(skuDetails);
                bundle.putInt("a4", -1010);
                if (this.callback != null) {
                    this.callback.onResult(bundle);
                }
                this.utils.finishRequest();
                return new Integer(0);
            }
            ArrayList<String> detailsList = skuDetails.getStringArrayList("DETAILS_LIST");
            try {
                JSONObject details = new JSONObject();
                for (String detail : detailsList) {
                    // accumulate stores the first detail as a plain value and turns the key into
                    // an array from the second on. For example, one detail gives {key:d1} and two
                    // give {key:[d1,d2]}.
                    details.accumulate(InAppBilling.sendRequest(0, 44), new JSONObject(detail));
                }
                bundle.putString(InAppBilling.sendRequest(0, 44), details.toString());
                bundle.putInt("a4", 0);
            } catch (Exception e3) {
                // A parse error in any detail replaces the whole result with -1010, and details
                // already gathered are not sent.
                bundle.putInt("a4", -1010);
            }
            if (this.callback != null) {
                this.callback.onResult(bundle);
            }
            this.utils.finishRequest();
            return new Integer(0);
        } catch (RemoteException e4) {
            // A failed remote call is reported as -1010 like every other error here.
            bundle.putInt("a4", -1010);
            if (this.callback != null) {
                this.callback.onResult(bundle);
            }
            this.utils.finishRequest();
            return new Integer(0);
        }
    }
}
