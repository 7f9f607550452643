/*
 * Callback that turns a SKU details result into a reflective call. It reads the response code "a4"
 * and message "a5" and keeps the details string stored under a key from sendRequest. It then
 * refills the same bundle with InAppBilling's shared fields and invokes a static method found by
 * reflection.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.os.Bundle;

final class ItemDataCallback extends BillingCallback {
    final GMPHelper helper;

    ItemDataCallback(GMPHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onResult(Bundle bundle) {
        BillingResult result = new BillingResult(bundle.getInt("a4"), bundle.getString("a5"));
        String details = bundle.getString(InAppBilling.sendRequest(0, 44));
        // The details string is captured before clear because the bundle is reused for the
        // outgoing data.
        bundle.clear();
        bundle.putInt(InAppBilling.sendRequest(0, 34), 17);
        byte[] empty = new String().getBytes();
        bundle.putByteArray(InAppBilling.sendRequest(0, 40), InAppBilling.lastItemId != null ? InAppBilling.lastItemId.getBytes() : empty);
        bundle.putByteArray(InAppBilling.sendRequest(0, 47), InAppBilling.orderSignatureCache != null ? InAppBilling.orderSignatureCache.getBytes() : empty);
        bundle.putByteArray(InAppBilling.sendRequest(0, 41), InAppBilling.orderSignature != null ? InAppBilling.orderSignature.getBytes() : empty);
        bundle.putInt(InAppBilling.sendRequest(0, 36), 1);
        // On a non-success result an empty array is sent in place of the details.
        bundle.putByteArray(InAppBilling.sendRequest(0, 35), result.isSuccess() ? details.getBytes() : empty);
        try {
            // Any failure of the reflective call is ignored.
            Class.forName(InAppBilling.sendRequest(5, 141)).getMethod(InAppBilling.sendRequest(0, 152), Bundle.class).invoke(null, bundle);
        } catch (Exception e) {
        }
    }
}
