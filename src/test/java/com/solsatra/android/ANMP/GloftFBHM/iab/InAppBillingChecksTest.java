/*
 * Checks that the billing code withholds purchases that fail its checks: a wrong signature, a
 * repeat of an order not yet confirmed, a banned-services list that is missing or names a running
 * service, and a forged restore. Each test builds a fresh IabFixture and drives
 * InAppBilling.getData with engine requests. Some tests feed purchase results straight into
 * GMPActivity. Outcomes are read, in order, from the bundles the engine received through
 * results().
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import static com.solsatra.android.ANMP.GloftFBHM.iab.IabFixture.request;
import static com.solsatra.android.ANMP.GloftFBHM.iab.IabFixture.results;
import static com.solsatra.android.ANMP.GloftFBHM.iab.IabFixture.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;
import com.solsatra.android.ANMP.GloftFBHM.iab.IabFixture.CountingStore;
import com.solsatra.android.ANMP.GloftFBHM.iab.common.StringEncrypter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InAppBillingChecksTest {

    /**
     * A new fixture for every test; tearDown stops its server.
     */
    private IabFixture f;

    @Before
    public void setUp() throws Exception {
        f = new IabFixture();
    }

    @After
    public void tearDown() {
        f.stop();
    }

    /**
     * The extras a store sends back after a buy: response 0, the purchase JSON and its signature.
     */
    private static Intent bought(String json, String signature) {
        return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", json)
                .putExtra("INAPP_DATA_SIGNATURE", signature);
    }

    /**
     * Sends a buy (op 1), waits for the game activity to start the purchase screen, and builds
     * GMPActivity from that started intent so onCreate sees the real extras.
     */
    private GMPActivity buyScreen(String item) {
        InAppBilling.getData(request(1, "item", item));
        return Robolectric.buildActivity(GMPActivity.class, waitFor(() -> shadowOf(f.activity).getNextStartedActivity()))
                .setup().get();
    }

    @Test
    public void boughtItemIsDeliveredOnlyWithItsSignatureOnceUntilConfirmedAndNeverWhileBlocked() throws Exception {
        // This store answers a buy with code 0 and a PendingIntent, so the screen waits for a
        // result instead of ending at once.
        f.ready(new CountingStore() {
            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
                Bundle bundle = new Bundle();
                bundle.putInt("RESPONSE_CODE", 0);
                bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                        new Intent(), 0));
                return bundle;
            }
        });
        f.runningServices("com.example.Music");
        GMPActivity screen = buyScreen("gems");
        // Results are fed only after GMPUtils has recorded request code 1357, the code every
        // onActivityResult call below uses.
        waitFor(() -> GMPUtils.getInstance().requestCode == 1357);
        String json = IabFixture.purchase("fbhm.gems", "order-b", "tok-b", "fbhm.gems");
        String signature = f.sign(json);

        // A signature over "{}" made with the right key must not match this JSON; expected result
        // -3 with error -1003.
        screen.onActivityResult(1357, Activity.RESULT_OK, bought(json, f.sign("{}")));
        assertEquals(-3, results().get(0).getInt("result"));
        assertEquals(-1003, results().get(0).getInt("error"));

        // With its own signature the purchase is delivered: result 1 and order "orderId|token",
        // here "order-b|tok-b".
        screen.onActivityResult(1357, Activity.RESULT_OK, bought(json, signature));
        assertEquals(1, results().get(1).getInt("result"));
        assertArrayEquals("order-b|tok-b".getBytes(), results().get(1).getByteArray("order"));

        // The same order again, before any confirmation, must give -2 with error -1005 rather than
        // a second delivery.
        screen.onActivityResult(1357, Activity.RESULT_OK, bought(json, signature));
        assertEquals(-2, results().get(2).getInt("result"));
        assertEquals(-1005, results().get(2).getInt("error"));

        // Confirms with op 2, then waits until the encrypted "p6" entry in iab_state reads
        // "gems;false;7" and GMPUtils is idle; after that the same purchase is delivered again
        // (result 1).
        InAppBilling.getData(request(2, "order", "order-b|tok-b", "item", "gems"));
        waitFor(() -> "gems;false;7".equals(new StringEncrypter(StringEncrypter.getString(2131099907), "").decrypt(
                f.activity.getSharedPreferences("iab_state", 0).getString("p6", ""))) && !GMPUtils.getInstance().running);
        screen.onActivityResult(1357, Activity.RESULT_OK, bought(json, signature));
        assertEquals(1, results().get(3).getInt("result"));

        // Once com.cheat.Freedom runs, a fresh, correctly signed purchase gets -3 with error
        // -1008. The store's owned list still empties, and the final count of five shows no late
        // delivery followed.
        f.runningServices("com.cheat.Freedom");
        String other = IabFixture.purchase("fbhm.gems", "order-x", "tok-x", "fbhm.gems");
        IInAppBillingService.Store.addOwned(other, f.sign(other));
        screen.onActivityResult(1357, Activity.RESULT_OK, bought(other, f.sign(other)));
        assertEquals(-3, results().get(4).getInt("result"));
        assertEquals(-1008, results().get(4).getInt("error"));
        waitFor(() -> IInAppBillingService.Store.ownedCount() == 0);
        assertEquals(5, results().size());
    }

    @Test
    public void bannedServicesListBlocksBuyingWhenMissingOrWhenItNamesARunningService() {
        // With bannedList null, /banned answers 404; the test waits until that fetch happens
        // before buying.
        f.bannedList = null;
        f.offer(new CountingStore());
        InAppBilling.init(f.activity);
        waitFor(() -> InAppBilling.connectionState == 0 && f.requests.contains("/banned"));
        f.runningServices("com.example.Music");
        // The list is restored before the buy, but the first buy still shows "Store unavailable"
        // and the code refetches; the wait below shows the hashes arriving afterwards.
        f.bannedList = "[\"" + IabFixture.hash("com.cheat.Freedom") + "\"]";

        InAppBilling.getData(request(1, "item", "gems"));
        AlertDialog missing = waitFor(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Store unavailable", shadowOf(missing).getTitle().toString());
        waitFor(() -> !InAppBilling.getInstance().runningServiceHashes.isEmpty());

        f.runningServices("com.example.Music", "com.cheat.Freedom");
        InAppBilling.getData(request(1, "item", "gems"));
        // Only a dialog newer than missing satisfies the wait, so the earlier dialog cannot end
        // it.
        AlertDialog banned = waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != missing
                ? (AlertDialog) ShadowAlertDialog.getLatestAlertDialog() : null);
        assertEquals("Store unavailable", shadowOf(banned).getTitle().toString());
        // A blocked buy must not start the purchase screen.
        assertNull(shadowOf(f.activity).getNextStartedActivity());

        // With only a service that is not listed running, the same buy starts the screen.
        f.runningServices("com.example.Music");
        InAppBilling.getData(request(1, "item", "gems"));
        waitFor(() -> shadowOf(f.activity).getNextStartedActivity());
    }

    @Test
    public void forgedRestoreAndBlockedAlreadyOwnedItemAreNotDelivered() throws Exception {
        // This store answers every buy with response code 7.
        CountingStore store = f.ready(new CountingStore() {
            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
                Bundle bundle = new Bundle();
                bundle.putInt("RESPONSE_CODE", 7);
                return bundle;
            }
        });
        f.runningServices("com.example.Music");
        String vip = IabFixture.purchase("fbhm.vip", "order-f", "tok-f", "");
        // The signature covers the JSON with tok-g in place of tok-f, so it does not match the
        // owned purchase.
        IInAppBillingService.Store.addOwned(vip, f.sign(vip.replace("tok-f", "tok-g")));

        InAppBilling.getData(request(6));
        // Two queries in all: the one from ready and the one from this restore (op 6); the forged
        // item must send no result.
        waitFor(() -> store.queries == 2 && !GMPUtils.getInstance().running);
        assertTrue(results().isEmpty());

        IInAppBillingService.Store.reset();
        String gems = IabFixture.purchase("fbhm.gems", "order-g", "tok-g", "");
        IInAppBillingService.Store.addOwned(gems, f.sign(gems));
        InAppBilling.getData(request(1, "item", "gems"));
        Intent started = waitFor(() -> shadowOf(f.activity).getNextStartedActivity());
        // The banned service appears after the screen was started but before it is built, so the
        // owned item is consumed while nothing is delivered.
        f.runningServices("com.cheat.Freedom");
        Robolectric.buildActivity(GMPActivity.class, started).setup();
        waitFor(() -> IInAppBillingService.Store.ownedCount() == 0);
        assertTrue(results().isEmpty());
    }
}
