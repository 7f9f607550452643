/*
 * Handles a purchase result bundle holding code "a4", message "a5", purchase JSON "a7" and
 * signature "a8". On success it parses the purchase and maps its productId to an item id through
 * ServerInfo. Then, based on InAppBilling.resolvedState and the item's attribute, it consumes the
 * purchase, passes it to helper.processPurchase, or forwards order id and token through a
 * reflective call. On failure it records the last item with 8, clears InAppBilling's state and
 * forwards the error code through the same reflective call. Both branches clear and refill the
 * incoming bundle.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import android.os.Bundle;
import android.text.TextUtils;

import com.solsatra.android.ANMP.GloftFBHM.GameActivity;

final class PurchaseResultHandler extends BillingCallback {
    final GMPHelper helper;

    PurchaseResultHandler(GMPHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onResult(Bundle bundle) {
        BillingResult result = new BillingResult(bundle.getInt("a4"), bundle.getString("a5"));
        String purchaseJson = bundle.getString("a7");
        String signature = bundle.getString("a8");
        if (result.isSuccess()) {
            // Any exception in parsing, lookup or the calls below is swallowed, so a malformed
            // purchase produces no outgoing call.
            try {
                PurchaseData purchaseData = new PurchaseData(purchaseJson, signature);
                ServerInfo serverInfo = this.helper.getServerInfo();
                String itemId = ServerInfo.getItemIdByUID(purchaseData.productId);
                InAppBilling.getInstance().checkRunningServices();
                // When resolvedState is 3 after checkRunningServices, the purchase is consumed
                // directly with no callback and the item checks are skipped.
                if (InAppBilling.resolvedState == 3) {
                    GMPUtils.getInstance().consume(GameActivity.getActivityContext(), purchaseData, null);
                } else if (!TextUtils.isEmpty(itemId)) {
                    // lastItemId is set before the pending-item check, so the outgoing bundle
                    // below carries it.
                    InAppBilling.lastItemId = itemId;
                    String flag = serverInfo.getItemAttribute(itemId, InAppBilling.sendRequest(0, 92));
                    // Only a purchase for the item the helper is waiting for goes on. The pending
                    // id is cleared first, so a repeated result for the same item finds it empty
                    // and is ignored.
                    if (!TextUtils.isEmpty(this.helper.pendingItemId) && itemId.equals(this.helper.pendingItemId)) {
                        this.helper.pendingItemId = null;
                        if (!TextUtils.isEmpty(flag) && flag.equals("1")) {
                            // For attribute "1", order id and token are joined with a bar. For
                            // example, orderId "A" and token "t" give "A|t".
                            String orderAndToken = new StringBuilder(String.valueOf(purchaseData.orderId)).append("|").append(purchaseData.token).toString();
                            bundle.clear();
                            bundle.putInt(InAppBilling.sendRequest(0, 34), 7);
                            byte[] empty = new String().getBytes();
                            bundle.putByteArray(InAppBilling.sendRequest(0, 39), InAppBilling.lastItemId != null ? InAppBilling.lastItemId.getBytes() : empty);
                            bundle.putByteArray(InAppBilling.sendRequest(0, 40), InAppBilling.pendingToken != null ? InAppBilling.pendingToken.getBytes() : empty);
                            bundle.putByteArray(InAppBilling.sendRequest(0, 47), InAppBilling.orderSignatureCache != null ? InAppBilling.orderSignatureCache.getBytes() : empty);
                            bundle.putByteArray(InAppBilling.sendRequest(0, 41), InAppBilling.orderSignature != null ? InAppBilling.orderSignature.getBytes() : empty);
                            bundle.putByteArray(InAppBilling.sendRequest(0, 42), orderAndToken.getBytes());
                            bundle.putInt(InAppBilling.sendRequest(0, 36), 2);
                            bundle.putByteArray(InAppBilling.sendRequest(0, 84), purchaseData.toString().getBytes());
                            bundle.putInt(InAppBilling.sendRequest(0, 35), 2);
                            try {
                                Class.forName(InAppBilling.sendRequest(5, 141)).getMethod(InAppBilling.sendRequest(0, 152), Bundle.class).invoke(null, bundle);
                            } catch (Exception e) {
                            }
                        } else if (!TextUtils.isEmpty(flag) && flag.equals("0")) {
                            // For attribute "0", the purchase is processed only when it has a
                            // non-empty token; any other attribute value does nothing.
                            if (!TextUtils.isEmpty(purchaseData.token)) {
                                this.helper.processPurchase(purchaseData);
                            }
                        }
                    }
                }
            } catch (Exception e2) {
            }
        } else {
            // Unlike the success path, null shared fields are sent here as null rather than as an
            // empty array.
            InAppBilling.getInstance().saveLastItem(8);
            InAppBilling.getInstance().clear();
            bundle.clear();
            bundle.putInt(InAppBilling.sendRequest(0, 34), 2);
            bundle.putByteArray(InAppBilling.sendRequest(0, 39), InAppBilling.lastItemId != null ? InAppBilling.lastItemId.getBytes() : null);
            bundle.putByteArray(InAppBilling.sendRequest(0, 40), InAppBilling.pendingToken != null ? InAppBilling.pendingToken.getBytes() : null);
            bundle.putByteArray(InAppBilling.sendRequest(0, 47), InAppBilling.orderSignatureCache != null ? InAppBilling.orderSignatureCache.getBytes() : null);
            bundle.putByteArray(InAppBilling.sendRequest(0, 41), InAppBilling.orderSignature != null ? InAppBilling.orderSignature.getBytes() : null);
            String desc = GMPUtils.getInstance().getResponseDesc();
            bundle.putByteArray(InAppBilling.sendRequest(0, 83), desc != null ? desc.getBytes() : null);
            // The billing response read from "a4" is forwarded unchanged.
            bundle.putInt(InAppBilling.sendRequest(0, 82), result.response);
            bundle.putInt(InAppBilling.sendRequest(0, 36), 3);
            bundle.putInt(InAppBilling.sendRequest(0, 35), -3);
            try {
                Class.forName(InAppBilling.sendRequest(5, 141)).getMethod(InAppBilling.sendRequest(0, 152), Bundle.class).invoke(null, bundle);
            } catch (Exception e3) {
            }
        }
    }
}
