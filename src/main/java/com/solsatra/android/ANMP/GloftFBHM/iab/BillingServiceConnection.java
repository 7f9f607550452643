/*
 * Completes the bind that ServiceBindTask starts. When the billing service connects, it stores the
 * service stub on the shared GMPUtils and asks whether in-app items are supported at API version
 * 3. It then reports the result code under "a4" to the bind task's callback. A disconnect clears
 * the stub and sets the shared InAppBilling.connectionState to 2.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

final class BillingServiceConnection implements ServiceConnection {
    final Bundle bundle;
    final ServiceBindTask parent;

    BillingServiceConnection(ServiceBindTask serviceBindTask, Bundle bundle) {
        this.parent = serviceBindTask;
        this.bundle = bundle;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The stub is stored before the support check, so utils.service is set even when that
        // check fails or throws.
        this.parent.utils.service = IInAppBillingService.Stub.asInterface(iBinder);
        String packageName = this.parent.utils.activity.getPackageName();
        try {
            int response = this.parent.utils.service.isBillingSupported(3, packageName, "inapp");
            // Both branches write the same code to "a4", but only a response of 0 sets
            // setupComplete.
            if (response != 0) {
                this.bundle.putInt("a4", response);
            } else {
                this.bundle.putInt("a4", response);
                this.parent.utils.setupComplete = true;
            }
        } catch (RemoteException e) {
            // A failed remote call is reported as -1001 and leaves setupComplete unchanged.
            this.bundle.putInt("a4", -1001);
        }
        // With no callback the result bundle is dropped.
        if (this.parent.callback != null) {
            this.parent.callback.onResult(this.bundle);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        InAppBilling.connectionState = 2;
        this.parent.utils.service = null;
    }
}
