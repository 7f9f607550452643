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
        String string = bundle.getString("b1");
        try {
            this.utils.checkItemSafety(" ");
            this.utils.checkState(" ");
        } catch (Exception e) {
            // Helper not ready yet: retry later
            new Thread(new RetrySkuDetailsQueryTask(this, string)).start();
            return new Integer(0);
        }
        bundle.clear();
        Bundle bundle2 = new Bundle();
        ArrayList<String> arrayList = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(string)) {
                JSONArray jSONArray = new JSONObject(string).getJSONArray(InAppBilling.sendRequest(0, 45));
                for (int i = 0; i < jSONArray.length(); i++) {
                    arrayList.add(jSONArray.getString(i));
                }
            }
        } catch (JSONException e2) {
        }
        if (arrayList.isEmpty()) {
            bundle.putInt("a4", -1010);
            if (this.callback != null) {
                this.callback.onResult(bundle);
            }
            this.utils.finishRequest();
            return new Integer(0);
        }
        bundle2.putStringArrayList("ITEM_ID_LIST", arrayList);
        try {
            Bundle skuDetails = this.utils.service.getSkuDetails(3, this.utils.activity.getPackageName(), "inapp", bundle2);
            if (!skuDetails.containsKey("DETAILS_LIST")) {
                GMPUtils.getResponseCodeFromBundle(skuDetails);
                bundle.putInt("a4", -1010);
                if (this.callback != null) {
                    this.callback.onResult(bundle);
                }
                this.utils.finishRequest();
                return new Integer(0);
            }
            ArrayList<String> stringArrayList = skuDetails.getStringArrayList("DETAILS_LIST");
            try {
                JSONObject jSONObject = new JSONObject();
                for (String next : stringArrayList) {
                    jSONObject.accumulate(InAppBilling.sendRequest(0, 44), new JSONObject(next));
                }
                bundle.putString(InAppBilling.sendRequest(0, 44), jSONObject.toString());
                bundle.putInt("a4", 0);
            } catch (Exception e3) {
                bundle.putInt("a4", -1010);
            }
            if (this.callback != null) {
                this.callback.onResult(bundle);
            }
            this.utils.finishRequest();
            return new Integer(0);
        } catch (RemoteException e4) {
            bundle.putInt("a4", -1010);
            if (this.callback != null) {
                this.callback.onResult(bundle);
            }
            this.utils.finishRequest();
            return new Integer(0);
        }
    }
}
