/*
 * Tests SinaWeiboAndroidGLSocialLib's static calls against a local HttpServer reached through the
 * weibo.api.url property. The server logs each request and picks a reply from the path:
 * get_uid.json gets uidAnswer, show.json an error, and any other path {"file":"<last segment>"},
 * so each reply names the endpoint that produced it. setUp clears the static token and uid, turns
 * SsoHandler.cancel off, sets the app id and runs init. Results are read through awaitCall, which
 * polls the recorded engine calls.
 */
package com.solsatra.GLSocialLib.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;
import com.weibo.sdk.android.sso.SsoHandler;

import engine.EngineRecord;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SinaWeiboSocialLibTest {

    private HttpServer server;
    private final List<String> requests = new ArrayList<String>();
    /**
     * A test can replace this before Login to make the uid lookup fail.
     */
    private String uidAnswer = "{\"uid\":\"1234567\"}";

    @Before
    public void setUp() throws Exception {
        System.loadLibrary("DungeonGems110");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // A GET is logged as "?" plus its raw query, anything else as " METHOD body", e.g.
            // "/2/statuses/upload_url_text.json POST access_token=...".
            String sent = "GET".equals(ex.getRequestMethod()) ? "?" + ex.getRequestURI().getRawQuery()
                    : " " + ex.getRequestMethod() + " " + new String(ex.getRequestBody().readAllBytes(), "UTF-8");
            synchronized (requests) {
                requests.add(path + sent);
            }
            String answer = path.endsWith("get_uid.json") ? uidAnswer
                    : path.endsWith("show.json") ? "{\"error\":\"User does not exists!\"}" : "{\"file\":\"" + path.substring(path.lastIndexOf('/') + 1) + "\"}";
            byte[] bytes = answer.getBytes("UTF-8");
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        System.setProperty("weibo.api.url", "http://127.0.0.1:" + server.getAddress().getPort());
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        new SinaWeiboAndroidGLSocialLib(game, game);
        // -1 is the no-uid value; the restart test sets the same pair.
        SinaWeiboAndroidGLSocialLib.s_oauthAccessToken = null;
        SinaWeiboAndroidGLSocialLib.s_uid = -1L;
        SsoHandler.cancel = false;
        SinaWeiboAndroidGLSocialLib.SetAppId("2104");
        init();
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("weibo.api.url");
    }

    /** Init as the engine calls it; waits for the worker thread's handler. */
    private static void init() throws InterruptedException {
        // Nulled first so the poll waits for the handler this Init sets; the record is cleared
        // afterwards.
        SinaWeiboAndroidGLSocialLibThread.m_handler = null;
        SinaWeiboAndroidGLSocialLib.Init("all");
        for (int i = 0; i < 500 && SinaWeiboAndroidGLSocialLibThread.m_handler == null; i++) {
            Thread.sleep(10);
        }
        EngineRecord.clear();
    }

    /** Waits until the engine stand-in has recorded n calls, then answers the last one. */
    private static String awaitCall(int n) throws InterruptedException {
        for (int i = 0; i < 500 && EngineRecord.calls().size() < n; i++) {
            Thread.sleep(10);
        }
        List<EngineRecord.Call> calls = EngineRecord.calls();
        assertEquals(calls.toString(), n, calls.size());
        return calls.get(n - 1).toString();
    }

    /**
     * A successful login records DialogDidComplete only after the uid lookup; the record is then
     * cleared.
     */
    private void login() throws InterruptedException {
        SinaWeiboAndroidGLSocialLib.Login();
        assertEquals("SinaWeiboAndroidGLSocialLib.nativeOnSWDialogDidComplete[]", awaitCall(1));
        EngineRecord.clear();
    }

    @Test
    public void loginKeepsTokenAndUidAcrossARestartUntilLogout() throws Exception {
        login();
        String token = SinaWeiboAndroidGLSocialLib.GetAccessToken();
        assertTrue(token.length() > 0);
        // The login's only request is the uid lookup carrying the new token.
        assertEquals("/2/account/get_uid.json?access_token=" + token, requests.get(0));

        // Clearing the static token and uid and re-running init acts as a restart; sign-in, token
        // and uid 1234567 are all restored by init.
        SinaWeiboAndroidGLSocialLib.s_oauthAccessToken = null;
        SinaWeiboAndroidGLSocialLib.s_uid = -1L;
        init();
        assertTrue(SinaWeiboAndroidGLSocialLib.IsLoggedIn());
        assertEquals(token, SinaWeiboAndroidGLSocialLib.GetAccessToken());
        SinaWeiboAndroidGLSocialLib.GetUserId();
        assertEquals("SinaWeiboAndroidGLSocialLib.nativeOnSWDataLoad[1234567]", awaitCall(1));

        // After Logout, the uid is gone and a further init does not restore the session.
        SinaWeiboAndroidGLSocialLib.Logout();
        assertEquals("SinaWeiboAndroidGLSocialLib.nativeOnSWDialogDidComplete[]", awaitCall(2));
        assertFalse(SinaWeiboAndroidGLSocialLib.IsLoggedIn());
        SinaWeiboAndroidGLSocialLib.GetUserId();
        assertEquals("SinaWeiboAndroidGLSocialLib.nativeOnSWFailWithError[uid is null]", awaitCall(3));
        init();
        assertFalse(SinaWeiboAndroidGLSocialLib.IsLoggedIn());
    }

    @Test
    public void cancelledOrRefusedLoginFails() throws Exception {
        // A cancelled sign-in fails before any request is sent.
        SsoHandler.cancel = true;
        SinaWeiboAndroidGLSocialLib.Login();
        assertEquals("SinaWeiboAndroidGLSocialLib.nativeOnSWFailWithError[log in dialog has been cancelled.]", awaitCall(1));
        assertTrue(requests.isEmpty());

        SsoHandler.cancel = false;
        // A refused token reports the server's error with the SNS prefix and stores no uid.
        uidAnswer = "{\"error\":\"invalid_access_token\"}";
        SinaWeiboAndroidGLSocialLib.Login();
        assertEquals("SinaWeiboAndroidGLSocialLib.nativeOnSWFailWithError[SinaWeibo Android SNS ERROR: invalid_access_token]",
                awaitCall(2));
        SinaWeiboAndroidGLSocialLib.GetUserId();
        assertEquals("SinaWeiboAndroidGLSocialLib.nativeOnSWFailWithError[uid is null]", awaitCall(3));
    }

    @Test
    public void readsNeedTheUidAndSendTheirPagingInPlace() throws Exception {
        // Before login the friend reads fail with the uid message and send nothing.
        // GetUserData("") records one call, whose text is not checked, also without a request.
        SinaWeiboAndroidGLSocialLib.userFriends(0, 50, true);
        assertEquals("SinaWeiboAndroidGLSocialLib.nativeOnSWFailWithError[You must get your uid before calling getFriends request]",
                awaitCall(1));
        SinaWeiboAndroidGLSocialLib.getBilateralFriends(20, 3, 0);
        assertEquals("SinaWeiboAndroidGLSocialLib.nativeOnSWFailWithError[You must get your uid before calling getBilateralFriends request]",
                awaitCall(2));
        SinaWeiboAndroidGLSocialLib.GetUserData("");
        awaitCall(3);
        assertTrue(requests.isEmpty());
        EngineRecord.clear();

        login();
        // Drops the login's uid lookup so the reads below are indexes 0 to 5.
        requests.clear();
        String t = "access_token=" + SinaWeiboAndroidGLSocialLib.GetAccessToken() + "&uid=1234567";
        // The arguments map to cursor, count and trim_status (true → 1); userFriendIds takes
        // cursor then count. Bilateral calls take count, page, sort, e.g. (20, 3, 1) →
        // count=20&page=3&sort=1.
        SinaWeiboAndroidGLSocialLib.userFriends(5, 50, true);
        awaitCall(1);
        SinaWeiboAndroidGLSocialLib.userFriendIds(6, 40);
        awaitCall(2);
        SinaWeiboAndroidGLSocialLib.getBilateralFriends(20, 3, 1);
        awaitCall(3);
        SinaWeiboAndroidGLSocialLib.getBilateralFriendsData(30, 2, 0);
        assertEquals("SinaWeiboAndroidGLSocialLib.nativeOnSWDataLoad[{\"file\":\"bilateral.json\"}]",
                awaitCall(4));
        // Posted form-encoded with the token, status and picture URL, plus long and lat of 0.0;
        // the reply is passed on as data.
        SinaWeiboAndroidGLSocialLib.sendFeed("Level up!", "http://pic/x.png");
        assertEquals("SinaWeiboAndroidGLSocialLib.nativeOnSWDataLoad[{\"file\":\"upload_url_text.json\"}]",
                awaitCall(5));
        // The show.json error is reported with the SNS prefix; the request carries uid=99 and not
        // the signed-in user's uid.
        SinaWeiboAndroidGLSocialLib.GetUserData("99");
        assertEquals("SinaWeiboAndroidGLSocialLib.nativeOnSWFailWithError[SinaWeibo Android SNS ERROR: User does not exists!]",
                awaitCall(6));

        assertEquals("/2/friendships/friends.json?" + t + "&count=50&cursor=5&trim_status=1", requests.get(0));
        assertEquals("/2/friendships/friends/ids.json?" + t + "&count=40&cursor=6", requests.get(1));
        assertEquals("/2/friendships/friends/bilateral/ids.json?" + t + "&count=20&page=3&sort=1", requests.get(2));
        assertEquals("/2/friendships/friends/bilateral.json?" + t + "&count=30&page=2&sort=0", requests.get(3));
        assertEquals("/2/statuses/upload_url_text.json POST access_token=" + SinaWeiboAndroidGLSocialLib.GetAccessToken()
                + "&status=Level+up%21&url=http%3A%2F%2Fpic%2Fx.png&long=0.0&lat=0.0", requests.get(4));
        assertEquals("/2/users/show.json?access_token=" + SinaWeiboAndroidGLSocialLib.GetAccessToken() + "&uid=99",
                requests.get(5));
    }
}
