/*
 * Checks the pings Tracking sends to a loopback AdTestServer set through Tracking.SERVER_SETTING:
 * the launch ping, the install-referrer ping and the engine hit. Pings go out asynchronously, so
 * tests await the first request and then use settle's half-second pause before asserting that no
 * second request came.
 */
package com.solsatra.android.ANMP.GloftFBHM.GLUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Build;

import com.solsatra.android.ANMP.GloftFBHM.AdTestServer;
import com.solsatra.android.ANMP.GloftFBHM.iab.utils.Encrypter;
import com.solsatra.android.ANMP.GloftFBHM.installer.IReferrerReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tracking pings as the game's resume, the install referrer receiver and the engine send them. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    /**
     * The launch ping and the referrer ping both go to this path; the hit goes to the redirector
     * root.
     */
    private static final String PING = "/redir/hdloading.php";
    private AdTestServer web;

    @Before
    public void setUp() throws Exception {
        web = new AdTestServer();
        System.setProperty(Tracking.SERVER_SETTING, web.base);
        SUtils.setContext(RuntimeEnvironment.getApplication());
        Tracking.init();
    }

    @After
    public void tearDown() {
        web.stop();
        System.clearProperty(Tracking.SERVER_SETTING);
    }

    private static void settle() throws InterruptedException {
        Thread.sleep(500);
    }

    @Test
    public void resumeSendsOneLaunchPingWithTheDeviceFields() throws Exception {
        Tracking.setFlag(17);
        Tracking.onLaunchGame();
        String ping = web.awaitRequest(PING);
        assertTrue(ping, ping.startsWith(PING + "?game=FBHM&country="));
        assertTrue(ping, ping.contains("&device=" + Build.MANUFACTURER + "_" + Build.MODEL + "&"));
        // The udid field is the device serial in the custom Base64; hdidfv is the install id as
        // is.
        assertTrue(ping, ping.contains("&udid=" + Encrypter.getInstance().encodeCustomBase64(Device.getSerial()) + "&hdidfv=" + Device.getHDIDFV() + "&"));
        assertTrue(ping, ping.endsWith("&appType=3&check=2&enc=1"));

        // A second launch in the same run sends no further ping.
        Tracking.onLaunchGame();
        settle();
        assertEquals(1, web.requestsTo(PING).size());
    }

    @Test
    public void installReferrerIsSentOncePerInstallEvenBeforeTheFirstStart() throws Exception {
        // An intent without a referrer extra sends nothing.
        new IReferrerReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("com.android.vending.INSTALL_REFERRER"));
        settle();
        assertEquals("no referrer, no ping", 0, web.requestsTo(PING).size());

        // The null context and null deviceModel put the receiver in the state before the game
        // starts; the ping must still be sent.
        SUtils.setContext(null); // as in a game not started yet
        Tracking.deviceModel = null;
        new IReferrerReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=news"));
        String ping = web.awaitRequest(PING);
        assertTrue(ping, ping.contains("&check=1&action=InstallReferrer&utm_source=news&enc=1"));

        // A later explicit send does not repeat a referrer that was already sent.
        Tracking.SendInstallReferrer();
        settle();
        assertEquals(1, web.requestsTo(PING).size());
    }

    @Test
    public void hitGoesToTheRedirectorEncoded() {
        Tracking.onSendHit(123);
        // The hit's query is sent encoded between data= and &enc=1; decoded, it starts with the
        // game fields and ends with ctg=FBOOK.
        String hit = web.awaitRequest("/redir/");
        String data = hit.substring(hit.indexOf("?data=") + 6, hit.indexOf("&enc=1"));
        String query = Encrypter.getInstance().decodeCustomBase64(data);
        assertTrue(query, query.startsWith("from=FBHM&op=ANMP&game=FBHM&ver=1.1.0f") && query.endsWith("&ctg=FBOOK"));
    }
}
