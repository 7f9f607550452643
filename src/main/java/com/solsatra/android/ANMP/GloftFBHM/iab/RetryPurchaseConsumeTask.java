/*
 * Retries a consumption. After a five-second pause it starts a new PurchaseConsumeTask with the
 * same helper, callback and arguments, using the current GameActivity context.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.os.Bundle;

import com.solsatra.android.ANMP.GloftFBHM.GameActivity;

final class RetryPurchaseConsumeTask implements Runnable {
    final Bundle bundle;
    final PurchaseConsumeTask parent;

    RetryPurchaseConsumeTask(PurchaseConsumeTask purchaseConsumeTask, Bundle bundle) {
        this.parent = purchaseConsumeTask;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        try {
            // An interruption only cuts the wait short; the retry still runs.
            Thread.sleep(5000);
        } catch (Exception e) {
        }
        new PurchaseConsumeTask(this.parent.utils, this.parent.callback).execute(this.bundle, GameActivity.getActivityContext());
    }
}
