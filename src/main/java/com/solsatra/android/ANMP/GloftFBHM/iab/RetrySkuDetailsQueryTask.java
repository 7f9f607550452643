/*
 * Runs on its own thread and waits ten seconds. It then re-issues the SKU details query through
 * the GMPUtils singleton with the original callback and the item-id JSON captured when the first
 * attempt failed.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import com.solsatra.android.ANMP.GloftFBHM.GameActivity;

final class RetrySkuDetailsQueryTask implements Runnable {
    final String itemIdsJson;
    final SkuDetailsQueryTask parent;

    RetrySkuDetailsQueryTask(SkuDetailsQueryTask skuDetailsQueryTask, String itemIdsJson) {
        this.parent = skuDetailsQueryTask;
        this.itemIdsJson = itemIdsJson;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(10000);
        } catch (Exception e) {
        }
        GMPUtils.getInstance().querySkuDetails(GameActivity.getActivityContext(), this.parent.callback, this.itemIdsJson);
    }
}
