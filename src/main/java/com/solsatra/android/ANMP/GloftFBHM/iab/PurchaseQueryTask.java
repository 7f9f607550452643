/*
 * Lists owned in-app purchases from the billing service page by page and reports each one to the
 * callback. If the setup or state checks fail, a RetryPurchaseQueryTask re-issues the query after
 * five seconds and this run ends. Each purchase is checked with SignatureVerifier.vp. Verified
 * ones are reported with "a4" 0 plus the purchase JSON "a7" and signature "a8"; the rest get
 * -1003. One bundle is reused for every callback, so a receiver that keeps it sees later
 * overwrites.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;

final class PurchaseQueryTask extends IABAsyncTask {
    BillingCallback callback = null;
    final GMPUtils utils;

    public PurchaseQueryTask(GMPUtils utils, BillingCallback callback) {
        this.utils = utils;
        this.callback = callback;
    }

    @Override
    protected final Integer runInBackground(Bundle bundle) {
        try {
            this.utils.checkSetupDone(" ");
            this.utils.checkState(" ");
        } catch (Exception e) {
            // Helper not ready yet: retry later
            new Thread(new RetryPurchaseQueryTask(this)).start();
            return new Integer(0);
        }
        bundle.clear();
        String continuationToken = null;
        // Page through owned items until no continuation token is returned
        do {
            try {
                // A null token asks for the first page; each later pass sends the token from the
                // previous response.
                Bundle ownedItems = this.utils.service.getPurchases(3, this.utils.activity.getPackageName(), "inapp", continuationToken);
                // A non-zero response code or a missing list ends the whole query without calling
                // the callback.
                if (GMPUtils.getResponseCodeFromBundle(ownedItems) != 0) {
                    this.utils.finishRequest();
                    return new Integer(0);
                } else if (!ownedItems.containsKey("INAPP_PURCHASE_ITEM_LIST") || !ownedItems.containsKey("INAPP_PURCHASE_DATA_LIST") || !ownedItems.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                    this.utils.finishRequest();
                    return new Integer(0);
                } else {
                    ArrayList<String> itemList = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    // The three lists are read at the same index. The loop runs over the purchase
                    // data list, so the other two must be at least as long.
                    for (int i = 0; i < purchaseDataList.size(); i++) {
                        String purchaseJson = purchaseDataList.get(i);
                        String signature = signatureList.get(i);
                        String itemId = itemList.get(i);
                        PurchaseData verifyPurchase = SignatureVerifier.vp(purchaseJson, signature);
                        if (verifyPurchase == null) {
                            // The bundle is not cleared between items, so a failed item after a
                            // verified one still carries the earlier "a7" and "a8".
                            bundle.putInt("a4", -1003);
                            if (this.callback != null) {
                                this.callback.onResult(bundle);
                            }
                        } else {
                            TextUtils.isEmpty(verifyPurchase.token);
                            bundle.putInt("a4", 0);
                            bundle.putString("a7", purchaseJson);
                            bundle.putString("a8", signature);
                            if (this.callback != null) {
                                this.callback.onResult(bundle);
                            }
                        }
                    }
                    // A null or empty token ends the loop after this page.
                    continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
                }
            } catch (RemoteException e2) {
                // A remote failure on any page stops the query; items already reported stay
                // reported.
                this.utils.finishRequest();
                return new Integer(0);
            }
        } while (!TextUtils.isEmpty(continuationToken));
        this.utils.finishRequest();
        return new Integer(0);
    }
}
