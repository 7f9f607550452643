/*
 * Runnable that sleeps ten seconds on its own thread and then hands the stored bundle to the
 * stored callback. An interrupted sleep is caught, so the bundle is simply delivered early.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.os.Bundle;

final class DelayedRestoreCallbackTask implements Runnable {
    final BillingCallback callback;
    final Bundle bundle;
    final PurchaseStateHandler handler;

    DelayedRestoreCallbackTask(PurchaseStateHandler handler, BillingCallback callback, Bundle bundle) {
        this.handler = handler;
        this.callback = callback;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(10000);
        } catch (Exception e) {
        }
        this.callback.onResult(this.bundle);
    }
}
