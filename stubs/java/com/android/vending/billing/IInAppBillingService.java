/*
 * Stand-in for Google Play's in-app billing service (AIDL interface com.android.vending.billing.IInAppBillingService,
 * API 3), members the game calls only. Store answers unpaid: billing supported, no owned purchases, no buy intent
 * (RESPONSE_CODE 1, not bought), empty details, and a consume of an unknown token fails. Only a test's own call
 * (Store.addOwned) gives it an owned purchase.
 */
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public interface IInAppBillingService {

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {
        /**
         * A null or foreign binder yields a Store here, while generated AIDL asInterface returns
         * null for null and a proxy for a remote binder.
         */
        public static IInAppBillingService asInterface(IBinder binder) {
            return binder instanceof Stub ? (Stub) binder : new Store();
        }
    }

    /** The unpaid store. Owned purchases (JSON + signature) live in memory for the whole process. */
    class Store extends Stub {
        private static final ArrayList<String[]> OWNED = new ArrayList<String[]>();

        public static synchronized void addOwned(String purchaseJson, String signature) {
            OWNED.add(new String[] {purchaseJson, signature});
        }

        public static synchronized int ownedCount() {
            return OWNED.size();
        }

        public static synchronized void reset() {
            OWNED.clear();
        }

        private static String field(String json, String name) {
            try {
                return new JSONObject(json).optString(name);
            } catch (JSONException e) {
                return "";
            }
        }

        private static Bundle answer(int code) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", code);
            return bundle;
        }

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            // Answers 0 for any version and type; the Play service answers non-zero for
            // unsupported ones.
            return 0;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            Bundle bundle = answer(0);
            bundle.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
            return bundle;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            return answer(1);
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            // type and continuationToken are ignored: every stored purchase comes back in one
            // answer, unlike the service, which lists in-app and subscription purchases
            // separately.
            ArrayList<String> items = new ArrayList<String>();
            ArrayList<String> data = new ArrayList<String>();
            ArrayList<String> signatures = new ArrayList<String>();
            synchronized (Store.class) {
                for (String[] owned : OWNED) {
                    items.add(field(owned[0], "productId"));
                    data.add(owned[0]);
                    signatures.add(owned[1]);
                }
            }
            Bundle bundle = answer(0);
            bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return bundle;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            synchronized (Store.class) {
                for (String[] owned : OWNED) {
                    if (field(owned[0], "purchaseToken").equals(purchaseToken)) {
                        OWNED.remove(owned);
                        return 0;
                    }
                }
            }
            return 8;
        }
    }
}
