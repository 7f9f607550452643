/*
 * Follows the normal paths of the billing code. These cover binding and the banned-list fetch at
 * init, a buy through GMPActivity against the default unpaid store, and the retry and cancel
 * dialogs when no store is bound. Other tests cover confirming and consuming, restoring owned
 * items, recovery at start-up by payload, prices, ops 7 and 8, the engine string table and the key
 * blob. Each test starts from a fresh IabFixture and reads outcomes from the engine's op-carrying
 * bundles, matched by op and index through waitResult.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import static com.solsatra.android.ANMP.GloftFBHM.iab.IabFixture.request;
import static com.solsatra.android.ANMP.GloftFBHM.iab.IabFixture.results;
import static com.solsatra.android.ANMP.GloftFBHM.iab.IabFixture.waitFor;
import static com.solsatra.android.ANMP.GloftFBHM.iab.IabFixture.waitResult;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;
import com.solsatra.android.ANMP.GloftFBHM.iab.IabFixture.CountingStore;
import com.solsatra.android.ANMP.GloftFBHM.iab.common.Base64;
import com.solsatra.android.ANMP.GloftFBHM.iab.common.StringEncrypter;

import engine.EngineRecord;

import java.lang.reflect.Field;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InAppBillingJobsTest {

    private IabFixture f;

    @Before
    public void setUp() throws Exception {
        f = new IabFixture();
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void initBindsTheStoreAndFetchesTheBannedServicesList() {
        // The store is offered before init so that the bind made during init finds it.
        f.offer(new CountingStore());
        InAppBilling.init(f.activity);

        waitFor(() -> InAppBilling.connectionState == 0 && !InAppBilling.getInstance().runningServiceHashes.isEmpty());
        assertEquals(1, EngineRecord.calls("InAppBilling.nativeInit").size());
        // The list must hold exactly the one hash served at /banned.
        assertEquals(Arrays.asList(IabFixture.hash("com.cheat.Freedom")), InAppBilling.getInstance().runningServiceHashes);
        assertTrue(f.requests.contains("/banned"));
    }

    @Test
    public void buyStartsThePurchaseScreenAndTheUnpaidStoreEndsItNotBought() throws Exception {
        // The default CountingStore keeps super's buy answer; the test expects the purchase to end
        // unbought.
        CountingStore store = f.ready(new CountingStore());
        f.runningServices("com.example.Music");

        InAppBilling.getData(request(1, "item", "gems"));
        Intent started = waitFor(() -> shadowOf(f.activity).getNextStartedActivity());
        assertEquals(GMPActivity.class.getName(), started.getComponent().getClassName());
        // Extra "a2" carries the engine's item name, not the store uid.
        assertEquals("gems", started.getStringExtra("a2"));
        GMPActivity screen = Robolectric.buildActivity(GMPActivity.class, started).setup().get();

        // The first op-2 result: -3 with error 1. The buy asked for fbhm.gems, the uid the
        // catalogue gives gems, and its payload names that uid with "M" "0".
        Bundle result = waitResult(2, 0);
        assertEquals(-3, result.getInt("result"));
        assertEquals(1, result.getInt("error"));
        assertEquals("fbhm.gems", store.buySku);
        JSONObject payload = new JSONObject(new String(Base64.decode(store.buyPayload)));
        assertEquals("fbhm.gems", payload.getString("R"));
        assertEquals("0", payload.getString("M"));
        assertTrue(screen.isFinishing());
        String record = new StringEncrypter(StringEncrypter.getString(2131099907), "").decrypt(
                f.activity.getSharedPreferences("iab_state", 0).getString("p6", null));
        // The encrypted "p6" entry ends in 8 here, while a confirmed order in the other tests
        // leaves 7.
        assertEquals("gems;false;8", record);
    }

    @Test
    public void buyWithoutStoreShowsTheRetryDialogWhoseCancelReportsTheCancel() {
        // No store is offered, so setup ends in connection state 1.
        InAppBilling.init(f.activity);
        waitFor(() -> InAppBilling.connectionState == 1);

        InAppBilling.getData(request(1, "item", "gems"));
        AlertDialog dialog = waitFor(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Purchases not supported", shadowOf(dialog).getTitle().toString());
        // The negative button cancels: expected op-2 result -2 with error -1008, the item name as
        // bytes, and the dialog closed.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        Bundle result = waitResult(2, 0);
        assertEquals(-2, result.getInt("result"));
        assertEquals(-1008, result.getInt("error"));
        assertArrayEquals("gems".getBytes(), result.getByteArray("item"));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void retryButtonSetsUpAgainAndBuysOnceTheStoreAnswers() {
        InAppBilling.init(f.activity);
        // Also waits for the banned list, since a buy made while the list is missing shows "Store
        // unavailable" instead.
        waitFor(() -> InAppBilling.connectionState == 1 && !InAppBilling.getInstance().runningServiceHashes.isEmpty());
        f.runningServices("com.example.Music");
        InAppBilling.getData(request(1, "item", "gems"));
        AlertDialog first = waitFor(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog());

        // The store must be offered before retry is pressed so the new setup can bind to it.
        f.offer(new CountingStore());
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Retry brings up a new dialog; its positive button is pressed only after the connection
        // reaches state 0.
        AlertDialog again = waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != first
                ? (AlertDialog) ShadowAlertDialog.getLatestAlertDialog() : null);
        waitFor(() -> InAppBilling.connectionState == 0);
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent started = waitFor(() -> shadowOf(f.activity).getNextStartedActivity());
        assertEquals("gems", started.getStringExtra("a2"));
        // Starting the screen sends no result to the engine.
        assertTrue(results().isEmpty());
    }

    @Test
    public void confirmationConsumesTheTokenAndARefusedConsumeIsReported() throws Exception {
        f.ready(new CountingStore());
        // "sig" is not a real signature, yet confirming the order still consumes this token, as
        // the wait below expects.
        IInAppBillingService.Store.addOwned(IabFixture.purchase("fbhm.gems", "order-c", "tok-c", ""), "sig");

        InAppBilling.getData(request(2, "order", "order-c|tok-c", "item", "gems"));
        waitFor(() -> IInAppBillingService.Store.ownedCount() == 0 && !GMPUtils.getInstance().running);
        String record = new StringEncrypter(StringEncrypter.getString(2131099907), "").decrypt(
                waitFor(() -> f.activity.getSharedPreferences("iab_state", 0).getString("p6", null)));
        // Only the ending is checked; the item part of the record is not asserted.
        assertTrue(record, record.endsWith(";false;7"));

        final Bundle[] refused = new Bundle[1];
        // Consuming a token the store does not own must answer 8 under "a4" through the callback
        // and send nothing to the engine.
        GMPUtils.getInstance().consume(f.activity, new PurchaseData(IabFixture.purchase("x", "o", "unknown", ""), null),
                new BillingCallback() {
                    @Override
                    public void onResult(Bundle bundle) {
                        refused[0] = bundle;
                    }
                });
        assertEquals(8, waitFor(() -> refused[0]).getInt("a4"));
        assertTrue(results().isEmpty());
    }

    @Test
    public void restoreReportsPermanentItemsAndDeliversConsumableOnes() throws Exception {
        // vip is permanent in the catalogue ("1") and gems is not ("0"), which decides which op
        // each result uses.
        f.ready(new CountingStore());
        f.runningServices("com.example.Music");
        String vip = IabFixture.purchase("fbhm.vip", "order-r1", "tok-r1", "");
        String gems = IabFixture.purchase("fbhm.gems", "order-r2", "tok-r2", "");
        IInAppBillingService.Store.addOwned(vip, f.sign(vip));
        IInAppBillingService.Store.addOwned(gems, f.sign(gems));

        InAppBilling.getData(request(6));

        Bundle kept = waitResult(7, 0);
        // The permanent item is reported under op 7 with result 2, its item name and
        // "orderId|token".
        assertEquals(2, kept.getInt("result"));
        assertArrayEquals("vip".getBytes(), kept.getByteArray("item"));
        assertArrayEquals("order-r1|tok-r1".getBytes(), kept.getByteArray("order"));
        Bundle delivered = waitResult(2, 0);
        assertEquals(1, delivered.getInt("result"));
        assertArrayEquals("gems".getBytes(), delivered.getByteArray("item"));
        // The consumable one is delivered under op 2 with the full purchase JSON; both stay owned
        // because neither has been confirmed.
        assertArrayEquals(gems.getBytes(), delivered.getByteArray("purchase"));
        assertEquals(2, IInAppBillingService.Store.ownedCount());
    }

    @Test
    public void startUpRecoveryFindsTheItemByItsPayloadAndDeliversIt() throws Exception {
        f.runningServices("com.example.Music");
        // The product id is unknown to the catalogue but the payload's R is fbhm.gems, so recovery
        // must map it to gems through the catalogue.
        String old = IabFixture.purchase("retired.sku", "order-s", "tok-s", "fbhm.gems");
        IInAppBillingService.Store.addOwned(old, f.sign(old));
        String forged = IabFixture.purchase("fbhm.gems", "order-t", "tok-t", "fbhm.gems");
        // Same payload but signed over the other JSON, so it must not be delivered.
        IInAppBillingService.Store.addOwned(forged, f.sign(old));
        CountingStore store = f.offer(new CountingStore());
        InAppBilling.init(f.activity);
        // Sleeps without idling the looper until the banned list has loaded, 5 s at most;
        // waitResult then idles it.
        long end = System.currentTimeMillis() + 5000;
        while (InAppBilling.getInstance().runningServiceHashes.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }

        Bundle delivered = waitResult(2, 0);
        assertEquals(1, delivered.getInt("result"));
        assertArrayEquals("gems".getBytes(), delivered.getByteArray("item"));
        assertArrayEquals("order-s|tok-s".getBytes(), delivered.getByteArray("order"));
        assertTrue(f.requests.contains("/catalog"));
        waitFor(() -> store.queries == 1 && !GMPUtils.getInstance().running);
        // Exactly one result: the recovered purchase, with nothing for the forged one.
        assertEquals(1, results().size());
    }

    @Test
    public void alreadyOwnedPermanentItemIsReportedKept() throws Exception {
        // The store answers the buy with code 7 while vip is owned and correctly signed.
        CountingStore store = f.ready(new CountingStore() {
            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
                Bundle bundle = new Bundle();
                bundle.putInt("RESPONSE_CODE", 7);
                return bundle;
            }
        });
        f.runningServices("com.example.Music");
        String vip = IabFixture.purchase("fbhm.vip", "order-o", "tok-o", "fbhm.vip");
        IInAppBillingService.Store.addOwned(vip, f.sign(vip));

        InAppBilling.getData(request(1, "item", "vip"));
        Robolectric.buildActivity(GMPActivity.class, waitFor(() -> shadowOf(f.activity).getNextStartedActivity())).setup();

        Bundle kept = waitResult(7, 0);
        assertEquals(2, kept.getInt("result"));
        assertArrayEquals("vip".getBytes(), kept.getByteArray("item"));
        // ready's query plus one more give two; the permanent item is reported kept and stays
        // owned.
        assertEquals(2, store.queries);
        assertEquals(1, IInAppBillingService.Store.ownedCount());
    }

    @Test
    public void pricesAskTheStoreForTheListedSkusAndSendTheDetails() throws Exception {
        final List<String> asked = new ArrayList<String>();
        f.ready(new CountingStore() {
            @Override
            public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
                // Records the requested ids and appends one detail entry to what super returns.
                asked.addAll(skus.getStringArrayList("ITEM_ID_LIST"));
                Bundle bundle = super.getSkuDetails(apiVersion, packageName, type, skus);
                bundle.getStringArrayList("DETAILS_LIST").add("{\"productId\":\"fbhm.gems\",\"price\":\"$0.99\"}");
                return bundle;
            }
        });

        // Op 9 lists the skus as JSON under "data"; the answer comes back under op 17.
        InAppBilling.getData(request(9, "data", "{\"skus\":[\"fbhm.gems\",\"fbhm.vip\"]}"));

        Bundle prices = waitResult(17, 0);
        // The ids must reach the store in the order given.
        assertEquals(Arrays.asList("fbhm.gems", "fbhm.vip"), asked);
        JSONObject details = new JSONObject(new String(prices.getByteArray("result"))).getJSONObject("details");
        assertEquals("$0.99", details.getString("price"));
    }

    @Test
    public void ops7And8AnswerInTheBundleAndThePendingDialogOkReportsMinusOne() {
        // Ops 7 and 8 answer in the returned bundle rather than through the engine: empty bytes,
        // then the default locale followed by "@currency=" and nothing after it.
        assertArrayEquals(new byte[0], InAppBilling.getData(request(7)).getByteArray("result"));
        assertArrayEquals((Locale.getDefault() + "@currency=").getBytes(), InAppBilling.getData(request(8)).getByteArray("result"));

        new GMPHelper(new ServerInfo()).showAlert(3, "gems");
        AlertDialog dialog = waitFor(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("A purchase is waiting for confirmation.", shadowOf(dialog).getMessage().toString());
        // The neutral button of the pending-purchase alert reports op 2 with result -1 and the
        // item.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();

        Bundle result = waitResult(2, 0);
        assertEquals(-1, result.getInt("result"));
        assertArrayEquals("gems".getBytes(), result.getByteArray("item"));
    }

    @Test
    public void engineStringTableAnswersConstantRequests() {
        Bundle ask = new Bundle();
        // "O" and "I" select the entry; the expected texts come from EngineRecord and the class
        // name.
        ask.putInt("O", 0);
        ask.putInt("I", 92);
        assertEquals(EngineRecord.iabString(92), InAppBilling.nativeSendData(ask).getString("R"));
        ask.putInt("O", 5);
        ask.putInt("I", 141);
        assertEquals(InAppBilling.class.getName(), InAppBilling.nativeSendData(ask).getString("R"));
    }

    @Test
    public void sealedKeyBlobDecryptsToAKeyTheEngineAccepts() throws Exception {
        // setUp cleared cachedKey and this test never calls sign, so no test key is installed
        // here.
        String key = InAppBilling.gk();
        Field fallback = InAppBilling.class.getDeclaredField("fallbackKeyBlob");
        fallback.setAccessible(true);
        // Comparing with the raw field shows the value returned is not simply the stored blob.
        assertNotEquals(fallback.get(null), key);
        PublicKey publicKey = SignatureVerifier.gk(key);
        assertNotNull(publicKey);
        assertEquals("RSA", publicKey.getAlgorithm());
    }
}
