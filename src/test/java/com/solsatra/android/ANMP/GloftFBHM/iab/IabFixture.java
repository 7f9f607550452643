/*
 * Builds a fresh, isolated setting for each billing test. The constructor resets the static state
 * of InAppBilling, GMPUtils, ServerInfo and the billing store. It starts a loopback HTTP server
 * for the banned list and the catalogue, points both iab URL properties at it, and registers an
 * unstarted GameActivity as GameActivity.instance2. Tests then call offer or ready to attach a
 * store and runningServices to fake the device's running services, drive the code with request and
 * waitFor, and read outcomes from the engine record through results and waitResult. stop must run
 * after each test to free the port and clear instance2.
 */
package com.solsatra.android.ANMP.GloftFBHM.iab;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;
import com.solsatra.android.ANMP.GloftFBHM.GameActivity;
import com.solsatra.android.ANMP.GloftFBHM.iab.common.Base64;
import com.sun.net.httpserver.HttpServer;

import engine.EngineRecord;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared set-up of the iab tests: loopback list/catalogue server, billing store, engine record, test signing key. */
final class IabFixture {
    /**
     * Item "gems" maps to store uid fbhm.gems with permanent "0", and "vip" maps to fbhm.vip with
     * permanent "1"; the tests rely on these pairs, for example when a buy of "gems" is expected
     * to ask the store for fbhm.gems.
     */
    static final String CATALOG = "{\"gems\":{\"permanent\":\"0\",\"store\":{\"uid\":\"fbhm.gems\"}},"
            + "\"vip\":{\"permanent\":\"1\",\"store\":{\"uid\":\"fbhm.vip\"}}}";

    /** The unpaid store, counting the queries it answers and keeping what a buy asked for. */
    static class CountingStore extends IInAppBillingService.Store {
        /**
         * Volatile because the billing code may bump this off the test thread while waitFor polls
         * it on the test thread.
         */
        volatile int queries;
        /**
         * Only the last buy is kept; a second buy overwrites both fields.
         */
        volatile String buySku;
        volatile String buyPayload;

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            queries++;
            return super.getPurchases(apiVersion, packageName, type, continuationToken);
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
            buySku = sku;
            buyPayload = payload;
            return super.getBuyIntent(apiVersion, packageName, sku, type, payload);
        }
    }

    /**
     * Paths in arrival order; the list is synchronized because the server's handler thread adds to
     * it while tests call contains.
     */
    final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Read on every request, so a new value takes effect on the next fetch; null makes /banned
     * answer 404. The default holds one hash, that of com.cheat.Freedom.
     */
    volatile String bannedList = "[\"" + hash("com.cheat.Freedom") + "\"]";
    HttpServer server;
    GameActivity activity;
    /**
     * Made on the first sign call and reused, so every signature in one test comes from the same
     * key.
     */
    KeyPair keys;

    IabFixture() throws Exception {
        // If the library cannot be loaded, UnsatisfiedLinkError fails the test in setUp before any
        // other step.
        System.loadLibrary("DungeonGems110");
        // These statics outlive a test in the same JVM, so each goes back to its idle value (-1
        // for the two states, null for ids, payload and token); otherwise an earlier test's
        // connection or pending token would carry over.
        InAppBilling.sharedInstance = null;
        InAppBilling.initialized = false;
        InAppBilling.connectionState = -1;
        InAppBilling.resolvedState = -1;
        InAppBilling.lastItemId = null;
        InAppBilling.secondaryId = null;
        InAppBilling.requestPayload = null;
        InAppBilling.pendingToken = null;
        GMPUtils.instance = null;
        ServerInfo.inventory = null;
        // Drops any key that an earlier test's sign installed.
        setKey(null);
        IInAppBillingService.Store.reset();
        // Port 0 lets the system pick a free port, which is read back below to build the URLs.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Only /banned and /catalog have bodies; any other path, and /banned while bannedList
            // is null, gets 404 with no body (length -1).
            String body = path.equals("/banned") ? bannedList : path.equals("/catalog") ? CATALOG : null;
            requests.add(path);
            // The body is encoded first so the Content-Length is the byte count, not the character
            // count.
            byte[] bytes = body == null ? new byte[0] : body.getBytes("UTF-8");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // The URLs can only be built after start, once the chosen port is known.
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("iab.bannedServicesUrl", base + "/banned");
        System.setProperty("iab.catalogUrl", base + "/catalog");
        // get() does not run the lifecycle, so onCreate has not run; tests use this activity as a
        // context and as the starter of the purchase screen.
        activity = Robolectric.buildActivity(GameActivity.class).get();
        GameActivity.instance2 = activity;
        // Clearing here means results() sees only calls made during this test.
        EngineRecord.clear();
    }

    /**
     * Properties are left set; the next constructor overwrites both.
     */
    void stop() {
        server.stop(0);
        GameActivity.instance2 = null;
    }

    /** Makes the billing BIND intent resolve and hands over this store on bindService. */
    CountingStore offer(CountingStore store) {
        // Registering a ResolveInfo for this action and package lets a lookup of the bind intent
        // find a service; the shadow call below makes bindService deliver store as the binder.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "BillingService";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(bind, info);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "BillingService"), store);
        return store;
    }

    /** Store offered, InAppBilling.init done, setup and its purchase query finished, banned list loaded. */
    CountingStore ready(CountingStore store) {
        offer(store);
        InAppBilling.init(activity);
        // Waits for connection state 0, at least one purchase query, GMPUtils idle and a non-empty
        // banned-hash list; the last condition needs bannedList to be non-null, so a test that
        // nulls it uses offer and init instead.
        waitFor(() -> InAppBilling.connectionState == 0 && store.queries > 0 && !GMPUtils.getInstance().running
                && !InAppBilling.getInstance().runningServiceHashes.isEmpty());
        return store;
    }

    /**
     * Replaces the running-service list with one entry per name, all in package com.example;
     * calling it with no names leaves the list empty.
     */
    void runningServices(String... classNames) {
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<ActivityManager.RunningServiceInfo>();
        for (String name : classNames) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName("com.example", name);
            services.add(info);
        }
        // "activity" is the value of Context.ACTIVITY_SERVICE.
        shadowOf((ActivityManager) activity.getSystemService("activity")).setServices(services);
    }

    static String hash(String className) {
        // Computed by the code under test, so the hash matches its own encoding of
        // "className#GloftFBHM".
        return IABRequestHandler.getInstance().SHA256(className + "#GloftFBHM");
    }

    /** The engine's request: op under "op", then key/value pairs. */
    static Bundle request(int op, String... pairs) {
        Bundle bundle = new Bundle();
        bundle.putInt("op", op);
        // pairs alternate key and value; an odd count throws ArrayIndexOutOfBoundsException on the
        // last key.
        for (int i = 0; i < pairs.length; i += 2) {
            bundle.putString(pairs[i], pairs[i + 1]);
        }
        return bundle;
    }

    /** Result bundles the engine got (nativeSendData calls carrying an op). */
    static List<Bundle> results() {
        List<Bundle> found = new ArrayList<Bundle>();
        for (EngineRecord.Call call : EngineRecord.calls("InAppBilling.nativeSendData")) {
            Bundle bundle = (Bundle) call.args[0];
            // Only bundles carrying "op" count; other nativeSendData bundles are skipped.
            if (bundle.containsKey("op")) {
                found.add(bundle);
            }
        }
        return found;
    }

    /**
     * index counts only bundles of the given op, so waitResult(2, 1) returns the second op-2
     * result even if bundles of other ops lie between. The condition yields null until that bundle
     * exists, which keeps waitFor polling.
     */
    static Bundle waitResult(int op, int index) {
        return waitFor(() -> {
            int seen = 0;
            for (Bundle bundle : results()) {
                if (bundle.getInt("op") == op && seen++ == index) {
                    return bundle;
                }
            }
            return null;
        });
    }

    /** Runs the main looper until the condition gives a value other than null/false (10 s at most). */
    static <T> T waitFor(Callable<T> condition) {
        try {
            for (int i = 0; i < 1000; i++) {
                // Idling runs work queued on the main looper, such as callbacks and dialogs;
                // background threads advance during the 10 ms sleep, so 1000 rounds give roughly
                // 10 s plus idle time.
                shadowOf(Looper.getMainLooper()).idle();
                T value = condition.call();
                // Any non-null value other than Boolean.FALSE ends the wait, so one helper serves
                // both yes/no conditions and lookups that return the awaited object.
                if (value != null && !Boolean.FALSE.equals(value)) {
                    return value;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // An exception thrown by the condition ends the wait at once.
            throw new AssertionError(e);
        }
        fail("condition not met in time");
        // fail always throws; this return only satisfies the return type.
        return null;
    }

    /** Signs with a key made here; InAppBilling.gk() then answers its public half. */
    String sign(String json) throws Exception {
        if (keys == null) {
            keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
            // The public half is installed Base64-encoded in its standard X.509 encoding.
            setKey(Base64.encode(keys.getPublic().getEncoded()));
        }
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        // The JSON is encoded with the platform default charset; purchase builds plain ASCII text.
        signer.update(json.getBytes());
        return Base64.encode(signer.sign());
    }

    private static void setKey(String key) throws Exception {
        // cachedKey is private, so it is set by reflection; null clears it.
        Field cached = InAppBilling.class.getDeclaredField("cachedKey");
        cached.setAccessible(true);
        cached.set(null, key);
    }

    static String purchase(String sku, String order, String token, String payloadUid) {
        // The payload is Base64 of {"R":payloadUid,"M":"0"}. For example, purchase("fbhm.gems",
        // "order-b", "tok-b", "fbhm.gems") gives productId fbhm.gems, purchaseToken tok-b and a
        // payload whose R is fbhm.gems; an empty payloadUid gives R "". purchaseState is always 0.
        String payload = Base64.encode(("{\"R\":\"" + payloadUid + "\",\"M\":\"0\"}").getBytes());
        return "{\"orderId\":\"" + order + "\",\"packageName\":\"com.solsatra.android.ANMP.GloftFBHM\",\"productId\":\""
                + sku + "\",\"purchaseState\":0,\"developerPayload\":\"" + payload + "\",\"purchaseToken\":\"" + token + "\"}";
    }
}
