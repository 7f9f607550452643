/*
 * Tests KakaoAndroidGLSocialLib's static entry points against a local HttpServer, whose address is
 * handed over through the kakao.api.url system property. Each check looks at the engine calls
 * recorded by EngineRecord and at the requests the server logged. setUp starts the server, builds
 * a Robolectric activity, clears KakaoManager.s_kakao and Kakao.cancelLogin, and runs init, so
 * every test begins signed out, with the worker handler ready and an empty record. Results come
 * back on other threads, so every check waits through awaitCall, which polls for the nth recorded
 * call.
 */
package com.solsatra.GLSocialLib.kakao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.kakao.api.Kakao;
import com.sun.net.httpserver.HttpServer;

import engine.EngineRecord;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KakaoSocialLibTest {

    /**
     * The exact error call expected once the manifest metadata has no kakao_app_id; Login,
     * getFriends and PostToWall each record it.
     */
    private static final String NO_APP_ID = "KakaoAndroidGLSocialLib.nativeOnKakaoDataError[You didn't set the appID or "
            + "secretKey! Please check the AndroidManifest and strings.xml from your game]";
    /**
     * Reply for /v1/friends with two app friends and one other friend, so each friend type picks a
     * different slice of it.
     */
    private static final String FRIENDS = "{\"app_friends_info\":[{\"user_id\":\"a1\"},{\"user_id\":\"a2\"}],"
            + "\"friends_info\":[{\"user_id\":\"b1\"}]}";

    private HttpServer server;
    private Activity game;
    /** path -> HTTP status and body the server answers; every request is kept as "path query-or-body". */
    private final Map<String, Object[]> answers = new HashMap<String, Object[]>();
    /**
     * Guarded by synchronized because the server's thread fills it. Each request is logged before
     * its reply is sent, so it is already here when the matching engine call is recorded.
     */
    private final List<String> requests = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        System.loadLibrary("DungeonGems110");
        // Port 0 lets the system pick a free port; the real port is read back when the property is
        // set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // A request with a query string is logged by its raw query, otherwise by its body, so
            // GET and POST both appear as "path params", e.g. "/v1/logout access_token=...".
            String sent = ex.getRequestURI().getRawQuery() != null ? ex.getRequestURI().getRawQuery()
                    : new String(ex.getRequestBody().readAllBytes(), "UTF-8");
            synchronized (requests) {
                requests.add(path + " " + sent);
            }
            // A path with no entry in answers gets status 200 and {"status":0}.
            Object[] answer = answers.containsKey(path) ? answers.get(path) : new Object[] {200, "{\"status\":0}"};
            byte[] bytes = ((String) answer[1]).getBytes("UTF-8");
            // The length sent is the byte count of the UTF-8 body, which can differ from the
            // string length.
            ex.sendResponseHeaders((Integer) answer[0], bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        // Points the wrapper's API base URL at this server; tearDown clears it so it does not
        // carry into other test classes.
        System.setProperty("kakao.api.url", "http://127.0.0.1:" + server.getAddress().getPort());
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // The instance is not kept; the tests use only the class's static methods afterwards.
        new KakaoAndroidGLSocialLib(game, game);
        // Clears the static session and the cancel flag so a login from an earlier test cannot
        // carry over.
        KakaoManager.s_kakao = null;
        Kakao.cancelLogin = false;
        init();
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("kakao.api.url");
    }

    /**
     * Nulls the worker handler, calls Init, and polls up to 500 × 10 ms (about 5 s) until the
     * handler is set. The record is then cleared, so a test's first call is awaitCall(1).
     */
    private static void init() throws InterruptedException {
        KakaoAndroidGLSocialLibThread.m_handler = null;
        KakaoAndroidGLSocialLib.Init();
        for (int i = 0; i < 500 && KakaoAndroidGLSocialLibThread.m_handler == null; i++) {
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
        // Fails if too few calls arrived within about 5 s, or too many; the message lists every
        // recorded call.
        assertEquals(calls.toString(), n, calls.size());
        return calls.get(n - 1).toString();
    }

    /**
     * Returns the access_token from the JSON argument of the login's data call. For
     * "Class.method[{...}]" the argument is the text between the first '[' and the final
     * character. The record is cleared afterwards so the test's own calls count from 1.
     */
    private String login() throws Exception {
        KakaoAndroidGLSocialLib.Login();
        String call = awaitCall(1);
        String json = call.substring(call.indexOf('[') + 1, call.length() - 1);
        EngineRecord.clear();
        return new JSONObject(json).getString("access_token");
    }

    @Test
    public void loginKeepsTheTokenUntilLogout() throws Exception {
        String token = login();
        assertTrue(KakaoAndroidGLSocialLib.isLoggedIn());
        assertEquals(token, KakaoAndroidGLSocialLib.GetAccessToken());
        // A second Login while signed in records an empty data load.
        KakaoAndroidGLSocialLib.Login();
        assertEquals("KakaoAndroidGLSocialLib.nativeOnKakaoDataLoad[]", awaitCall(1));

        answers.put("/v1/logout", new Object[] {200, "{\"status\":0,\"logout\":true}"});
        KakaoAndroidGLSocialLib.Logout();
        assertEquals("KakaoAndroidGLSocialLib.nativeOnKakaoDataLoad[{\"status\":0,\"logout\":true}]", awaitCall(2));
        // Login sends nothing to this server, so the logout is the first logged request and
        // carries the token.
        assertEquals("/v1/logout access_token=" + token, requests.get(0));
        assertFalse(KakaoAndroidGLSocialLib.isLoggedIn());

        // With cancelLogin set, Login reports a cancelled error and leaves the user signed out.
        Kakao.cancelLogin = true;
        KakaoAndroidGLSocialLib.Login();
        assertEquals("KakaoAndroidGLSocialLib.nativeOnKakaoDataError[{\"error\":\"cancelled\"}]", awaitCall(3));
        assertFalse(KakaoAndroidGLSocialLib.isLoggedIn());
    }

    @Test
    public void withoutAppIdEveryCallIsAnError() throws Exception {
        // Removing kakao_app_id from the shadow package metadata and re-running init makes the
        // wrapper start without an app ID.
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName())
                .applicationInfo.metaData.remove("kakao_app_id");
        init();
        assertFalse(KakaoAndroidGLSocialLib.isLoggedIn());
        KakaoAndroidGLSocialLib.Login();
        assertEquals(NO_APP_ID, awaitCall(1));
        KakaoAndroidGLSocialLib.getFriends(0);
        assertEquals(NO_APP_ID, awaitCall(2));
        KakaoAndroidGLSocialLib.PostToWall("caption", "message");
        assertEquals(NO_APP_ID, awaitCall(3));
        // None of the three refused calls reached the server.
        assertTrue(requests.isEmpty());
    }

    @Test
    public void friendsByTypeAndByIdsFromTheCache() throws Exception {
        answers.put("/v1/friends", new Object[] {200, FRIENDS});
        login();
        String prefix = "KakaoAndroidGLSocialLib.nativeOnKakaoDataLoad[{\"friends\":";
        KakaoAndroidGLSocialLib.getFriends(0);
        assertEquals(prefix + "[{\"user_id\":\"a1\"},{\"user_id\":\"a2\"}]}]", awaitCall(1));
        KakaoAndroidGLSocialLib.getFriends(1);
        assertEquals(prefix + "[{\"user_id\":\"b1\"}]}]", awaitCall(2));
        KakaoAndroidGLSocialLib.getFriends(2);
        assertEquals(prefix + "[{\"user_id\":\"a1\"},{\"user_id\":\"a2\"},{\"user_id\":\"b1\"}]}]", awaitCall(3));
        KakaoAndroidGLSocialLib.getFriends(3);
        assertEquals("KakaoAndroidGLSocialLib.nativeOnKakaoDataError[KakaoAndroidGLSocialLib error: unknown friend type value.]",
                awaitCall(4));
        // Each of the four getFriends calls, including the rejected type 3, sent a request.
        assertEquals(4, requests.size());

        // Answered from the friends cached by the last getFriends, with no request. The ids keep
        // the order given, and the unknown "zz" is left out.
        KakaoAndroidGLSocialLib.GetUserData("b1,a2,zz");
        assertEquals(prefix + "[{\"user_id\":\"b1\"},{\"user_id\":\"a2\"}]}]", awaitCall(5));
        assertEquals(4, requests.size());

        // A reply without the friend lists gives "friends info is null".
        answers.put("/v1/friends", new Object[] {200, "{\"status\":0}"});
        KakaoAndroidGLSocialLib.getFriends(0);
        assertEquals("KakaoAndroidGLSocialLib.nativeOnKakaoDataError[KakaoAndroidGLSocialLib error: friends info is null]",
                awaitCall(6));
    }

    @Test
    public void localUserWallPostAndMessage() throws Exception {
        String token = login();
        answers.put("/v1/me", new Object[] {200, "{\"user_id\":\"me1\",\"nickname\":\"Gem\"}"});
        KakaoAndroidGLSocialLib.sGetLocalUser();
        assertEquals("KakaoAndroidGLSocialLib.nativeOnKakaoDataLoad[{\"user_id\":\"me1\",\"nickname\":\"Gem\"}]", awaitCall(1));
        // Only the message reaches /v1/story; the caption does not appear in the request.
        KakaoAndroidGLSocialLib.PostToWall("caption", "I won");
        assertEquals("KakaoAndroidGLSocialLib.nativeOnKakaoDataLoad[]", awaitCall(2));
        // A null receiver fails before any request, so the later message is the third logged
        // request.
        KakaoAndroidGLSocialLib.SendMessage(null, "hi");
        assertEquals("KakaoAndroidGLSocialLib.nativeOnKakaoDataError[KakaoAndroidGLSocialLib error: you didn't set any user to be invited.]",
                awaitCall(3));
        KakaoAndroidGLSocialLib.SendMessage("b1", "come play");
        assertEquals("KakaoAndroidGLSocialLib.nativeOnKakaoDataLoad[]", awaitCall(4));
        assertEquals("/v1/me access_token=" + token, requests.get(0));
        assertEquals("/v1/story access_token=" + token + "&message=I+won", requests.get(1));
        assertEquals("/v1/message access_token=" + token + "&receiver=b1&message=come+play", requests.get(2));
    }

    @Test
    public void serverErrorsBecomeDataErrors() throws Exception {
        login();
        // A failing status with a JSON body passes the body through as a data error. A body that
        // is not JSON gives "result is null".
        answers.put("/v1/story", new Object[] {500, "{\"status\":-500,\"message\":\"down\"}"});
        KakaoAndroidGLSocialLib.PostToWall("caption", "I won");
        assertEquals("KakaoAndroidGLSocialLib.nativeOnKakaoDataError[{\"status\":-500,\"message\":\"down\"}]", awaitCall(1));
        answers.put("/v1/message", new Object[] {403, "not json"});
        KakaoAndroidGLSocialLib.SendMessage("b1", "come play");
        assertEquals("KakaoAndroidGLSocialLib.nativeOnKakaoDataError[KakaoAndroidGLSocialLib error: result is null]", awaitCall(2));

        // For /v1/me, status -400 passes the body on, while -401 is replaced by the retry text.
        answers.put("/v1/me", new Object[] {401, "{\"status\":-400}"});
        KakaoAndroidGLSocialLib.sGetLocalUser();
        assertEquals("KakaoAndroidGLSocialLib.nativeOnKakaoDataError[{\"status\":-400}]", awaitCall(3));
        answers.put("/v1/me", new Object[] {401, "{\"status\":-401}"});
        KakaoAndroidGLSocialLib.sGetLocalUser();
        assertEquals("KakaoAndroidGLSocialLib.nativeOnKakaoDataError[Failed to load my information <br/> Would you like to try again?]",
                awaitCall(4));
    }
}
