/*
 * Runs on its own thread, sleeps five seconds, then has the GMPUtils singleton query purchases
 * again with the original task's callback. An interrupted sleep retries at once.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import com.solsatra.android.ANMP.GloftFBHM.GameActivity;

final class RetryPurchaseQueryTask implements Runnable {
    final PurchaseQueryTask parent;

    RetryPurchaseQueryTask(PurchaseQueryTask purchaseQueryTask) {
        this.parent = purchaseQueryTask;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(5000);
        } catch (Exception e) {
        }
        GMPUtils.getInstance().queryPurchases(GameActivity.getActivityContext(), this.parent.callback);
    }
}
