/*
 * Starts the bind to the Play billing service on the background task. It refuses to run once
 * GMPUtils is set up, then creates a BillingServiceConnection that shares this task's bundle and
 * reports the outcome when the service connects. If no service answers the intent, or bindService
 * returns false, InAppBilling.connectionState is set to 1 and no callback is made.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solsatra.android.ANMP.GloftFBHM.GameActivity;

final class ServiceBindTask extends IABAsyncTask {
    BillingCallback callback = null;
    final GMPUtils utils;

    public ServiceBindTask(GMPUtils utils, BillingCallback callback) {
        this.utils = utils;
        this.callback = callback;
    }

    @Override
    protected final Integer runInBackground(Bundle bundle) {
        bundle.clear();
        if (this.utils.setupComplete) {
            // A setup attempt after a successful one throws instead of binding again.
            throw new IllegalStateException("IAB helper is already set up.");
        }
        // The bundle cleared above goes to the connection, which fills "a4" once the service
        // connects.
        this.utils.connection = new BillingServiceConnection(this, bundle);
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // setPackage makes the intent explicit, so only that package's service can answer it.
        intent.setPackage("com.android.vending");
        // A device with no matching service skips bindService entirely.
        if (!GameActivity.getActivityContext().getPackageManager().queryIntentServices(intent, 0).isEmpty()) {
            if (!GameActivity.getActivityContext().bindService(intent, this.utils.connection, Context.BIND_AUTO_CREATE)) {
                InAppBilling.connectionState = 1;
            }
        } else {
            InAppBilling.connectionState = 1;
        }
        return new Integer(0);
    }
}
