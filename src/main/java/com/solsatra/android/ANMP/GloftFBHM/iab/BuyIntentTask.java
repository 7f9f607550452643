/*
 * Starts a Play purchase flow on the background task, using the SKU "a1", request code "a9" and
 * payload "a6" from the incoming bundle. It checks that the shared GMPUtils is ready, asks the
 * billing service for a buy intent and launches it from the activity. The request code and
 * callback are stored on GMPUtils so the later activity result can be matched to this purchase.
 * Errors go under "a4" to the callback. With no callback, they go instead through a reflective
 * call whose bundle is built from InAppBilling's shared fields.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;

final class BuyIntentTask extends IABAsyncTask {
    BillingCallback callback = null;
    final GMPUtils utils;

    public BuyIntentTask(GMPUtils utils, BillingCallback callback) {
        this.utils = utils;
        this.callback = callback;
    }

    @Override
    protected final Integer runInBackground(Bundle bundle) {
        // The inputs are read first because the same bundle is cleared below and reused for the
        // result.
        String sku = bundle.getString("a1");
        int requestCode = bundle.getInt("a9");
        String payload = bundle.getString("a6");
        try {
            // If either check throws, control goes to the failure path and no buy intent is
            // requested.
            this.utils.checkSetupDone(" ");
            this.utils.checkState(" ");
        } catch (Exception e) {
            Bundle result = new Bundle();
            if (this.callback != null) {
                // With a callback, a readiness failure is reported as -1010.
                result.putInt("a4", -1010);
                this.callback.onResult(result);
            } else {
                // Keys, class and method names all come from InAppBilling.sendRequest. A null
                // shared string becomes an empty byte array, so the four item and signature keys
                // are present even when their fields are null.
                result.putInt(InAppBilling.sendRequest(0, 34), 2);
                byte[] empty = new String().getBytes();
                result.putByteArray(InAppBilling.sendRequest(0, 39), InAppBilling.lastItemId != null ? InAppBilling.lastItemId.getBytes() : empty);
                result.putByteArray(InAppBilling.sendRequest(0, 40), InAppBilling.lastItemId != null ? InAppBilling.lastItemId.getBytes() : empty);
                result.putByteArray(InAppBilling.sendRequest(0, 47), InAppBilling.orderSignatureCache != null ? InAppBilling.orderSignatureCache.getBytes() : empty);
                result.putByteArray(InAppBilling.sendRequest(0, 41), InAppBilling.orderSignature != null ? InAppBilling.orderSignature.getBytes() : empty);
                String desc = GMPUtils.getResponseDesc();
                result.putByteArray(InAppBilling.sendRequest(0, 83), desc != null ? desc.getBytes() : null);
                result.putInt(InAppBilling.sendRequest(0, 82), -1010);
                result.putInt(InAppBilling.sendRequest(0, 36), 1);
                result.putInt(InAppBilling.sendRequest(0, 35), -3);
                try {
                    // Any failure of the reflective call is ignored.
                    Class.forName(InAppBilling.sendRequest(5, 141)).getMethod(InAppBilling.sendRequest(0, 152), Bundle.class).invoke(null, result);
                } catch (Exception e2) {
                }
            }
            return new Integer(0);
        }
        bundle.clear();
        try {
            Bundle buyIntentBundle = this.utils.service.getBuyIntent(3, this.utils.activity.getPackageName(), sku, "inapp", payload);
            int responseCodeFromBundle = GMPUtils.getResponseCodeFromBundle(buyIntentBundle);
            // On response 0 the purchase UI is launched and the callback is not called here. The
            // result arrives later through the activity result, using the requestCode and
            // pendingCallback stored on GMPUtils.
            if (responseCodeFromBundle == 0) {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                this.utils.requestCode = requestCode;
                this.utils.pendingCallback = this.callback;
                ((Activity) this.utils.activity).startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                this.utils.finishRequest();
                return new Integer(0);
            } else {
                bundle.putInt("a4", responseCodeFromBundle);
            }
        } catch (IntentSender.SendIntentException e3) {
            // -1004 when the pending intent cannot be sent and -1001 when the remote call fails; a
            // non-zero service code is passed through unchanged.
            bundle.putInt("a4", -1004);
        } catch (RemoteException e4) {
            bundle.putInt("a4", -1001);
        }
        // The error bundle reaches the caller only when a callback is set.
        if (this.callback != null) {
            this.utils.finishRequest();
            this.callback.onResult(bundle);
        }
        this.utils.finishRequest();
        return new Integer(0);
    }
}
