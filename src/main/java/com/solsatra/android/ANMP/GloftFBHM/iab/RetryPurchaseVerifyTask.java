package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.os.Bundle;

import com.solsatra.android.ANMP.GloftFBHM.GameActivity;

final class RetryPurchaseVerifyTask implements Runnable {
    final Bundle bundle;
    final PurchaseVerifyTask parent;

    RetryPurchaseVerifyTask(PurchaseVerifyTask purchaseVerifyTask, Bundle bundle) {
        this.parent = purchaseVerifyTask;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(5000);
        } catch (Exception e) {
        }
        new PurchaseVerifyTask(this.parent.utils, this.parent.callback).execute(this.bundle, GameActivity.getActivityContext());
    }
}
