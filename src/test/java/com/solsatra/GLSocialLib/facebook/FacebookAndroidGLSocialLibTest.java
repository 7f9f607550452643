/*
 * Exercises FacebookAndroidGLSocialLib against a local HTTP server whose base URL reaches the lib
 * through the "fb.graph.url" system property. Session and WebDialog expose static cancel flags
 * that let a test force a cancelled login or dialog. serve logs each request, decoded, into
 * requests and answers it from the per-key queues in answers, or with {"id":"1"} when none is set.
 * Results arrive on other threads as native callbacks recorded by EngineRecord, so tests wait for
 * them with await. setUp resets the session, the cancel flags and the pending action, then calls
 * Init("email") before clearing the record.
 */
package com.solsatra.GLSocialLib.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import engine.EngineRecord;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookAndroidGLSocialLibTest {
    /**
     * Callback names as EngineRecord records them; tests use them to count and read each kind of
     * result.
     */
    private static final String DATA = "FacebookAndroidGLSocialLib.nativeOnFBDataLoad";
    private static final String DONE = "FacebookAndroidGLSocialLib.nativeOnFBDialogDidComplete";
    private static final String NOT_DONE = "FacebookAndroidGLSocialLib.nativeOnFBDialogDidNotComplete";
    private static final String FAIL = "FacebookAndroidGLSocialLib.nativeOnFBFailWithError";
    /**
     * Replies to GET /me/permissions, with and without publish_actions, in the "code body" form
     * that serve expects.
     */
    private static final String HAS_PUBLISH = "200 {\"data\":[{\"installed\":1,\"publish_actions\":1}]}";
    private static final String NO_PUBLISH = "200 {\"data\":[{\"installed\":1}]}";

    private HttpServer server;
    /** "METHOD /path" -> answers "code body"; the last one repeats. */
    private final Map<String, LinkedList<String>> answers = Collections.synchronizedMap(new HashMap<String, LinkedList<String>>());
    /** "METHOD /path?query body" of each request, decoded. */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() throws Exception {
        System.loadLibrary("DungeonGems110");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path falls under the root context, so serve sees all requests.
        server.createContext("/", this::serve);
        server.start();
        // Set only after start, because the free port chosen for port 0 is known only then.
        System.setProperty("fb.graph.url", "http://127.0.0.1:" + server.getAddress().getPort());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new FacebookAndroidGLSocialLib(activity, activity);
        // These statics outlive a test, so each is reset here before Init runs.
        Session.setActiveSession(null);
        Session.cancel = false;
        WebDialog.cancel = false;
        FacebookAndroidGLSocialLib.pendingAction = FacebookAndroidGLSocialLib.PendingAction.PENDING_NONE;
        FacebookAndroidGLSocialLib.Init("email");
        // Cleared after Init so no setup callback is counted by await.
        EngineRecord.clear();
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("fb.graph.url");
    }

    private void serve(HttpExchange exchange) throws java.io.IOException {
        // The key leaves out the query, so a queued answer matches whatever parameters the lib
        // adds.
        String key = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Reads the body one byte at a time until read returns -1 at its end.
        for (int n; (n = in.read()) != -1;) {
            body.write(n);
        }
        // The entry is built as key, "?", raw query, a space and the body, then URL-decoded as a
        // whole. A request without a query logs "null" there, as in "POST /me/feed?null
        // caption=...", and a GET has an empty body, leaving a trailing space.
        requests.add(URLDecoder.decode(key + "?" + exchange.getRequestURI().getRawQuery() + " " + body, "UTF-8"));
        LinkedList<String> queue = answers.get(key);
        // With no queue the default reply is used; with two or more replies the head is removed;
        // the last reply is only peeked, so it repeats. For NO_PUBLISH then HAS_PUBLISH, the first
        // check gets NO_PUBLISH and every later check gets HAS_PUBLISH.
        String answer = queue == null ? "200 {\"id\":\"1\"}" : queue.size() > 1 ? queue.poll() : queue.peek();
        // A reply must be a three-digit status, one space, then the body: "400 {...}" sends status
        // 400 and the text from index 4 onward.
        byte[] bytes = answer.substring(4).getBytes("UTF-8");
        exchange.sendResponseHeaders(Integer.parseInt(answer.substring(0, 3)), bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private void answer(String key, String... replies) {
        // Replaces any earlier queue for the key.
        answers.put(key, new LinkedList<String>(Arrays.asList(replies)));
    }

    private static List<EngineRecord.Call> await(String method, int count) throws InterruptedException {
        // Polls every 10 ms for at most 500 rounds, about five seconds, until the count is
        // reached.
        for (int i = 0; i < 500 && EngineRecord.calls(method).size() < count; i++) {
            Thread.sleep(10);
        }
        // Checks the exact count, so a surplus call fails as well as a missing one.
        assertEquals(count, EngineRecord.calls(method).size());
        return EngineRecord.calls(method);
    }

    private static String last(List<EngineRecord.Call> calls) {
        // The first argument of the newest call, read by the assertions as the callback's text.
        return (String) calls.get(calls.size() - 1).args[0];
    }

    private String lastRequest() {
        return requests.get(requests.size() - 1);
    }

    @Test
    public void loginLogoutAndLoginAgain() throws Exception {
        assertFalse(FacebookAndroidGLSocialLib.IsLoggedIn());
        // Login completes asynchronously, so its DONE callback is awaited before the state is
        // checked.
        FacebookAndroidGLSocialLib.Login();
        await(DONE, 1);
        assertTrue(FacebookAndroidGLSocialLib.IsLoggedIn());
        assertTrue(FacebookAndroidGLSocialLib.getAccessToken().startsWith("local-"));
        // After login only the permission given to Init in setUp is held.
        assertEquals(Arrays.asList("email"), Session.getActiveSession().getPermissions());

        FacebookAndroidGLSocialLib.Logout();
        // Logout reports its message through a data load and then completes, making the second
        // DONE.
        assertEquals("Logged out successfully", last(await(DATA, 1)));
        await(DONE, 2);
        assertFalse(FacebookAndroidGLSocialLib.IsLoggedIn());
        // a second Logout finds the session closed; a closed session refuses new permissions and dialogs
        FacebookAndroidGLSocialLib.Logout();
        await(DATA, 2);
        FacebookAndroidGLSocialLib.requestPermission("user_likes", false);
        assertTrue(last(await(FAIL, 1)).startsWith("Facebook Error while authorizing:"));
        assertFalse(FacebookAndroidGLSocialLib.IsLoggedIn());
        FacebookAndroidGLSocialLib.PostToWall_facade("Hi", "http://game", "Title", "http://pic", "Desc", "");
        assertTrue(last(await(FAIL, 2)).startsWith("Facebook Android SNS ERROR: "));

        FacebookAndroidGLSocialLib.Login();
        // DONE reaches three: the two earlier completions plus this login.
        await(DONE, 3);
        assertTrue(FacebookAndroidGLSocialLib.IsLoggedIn());
        // later session changes still reach their own requests
        FacebookAndroidGLSocialLib.requestPermission("user_likes", false);
        await(DONE, 4);
    }

    @Test
    public void cancelledLoginAndMissingSessionDoNotComplete() throws Exception {
        // With Session.cancel set, login ends in the not-completed callback and leaves no session
        // open.
        Session.cancel = true;
        FacebookAndroidGLSocialLib.Login();
        await(NOT_DONE, 1);
        assertFalse(FacebookAndroidGLSocialLib.IsLoggedIn());

        // Without an active session, Logout and GetMyInfo both fail with the same message and
        // never reach the server, as the empty request log shows.
        Session.setActiveSession(null);
        FacebookAndroidGLSocialLib.Logout();
        assertEquals("Active session null", last(await(FAIL, 1)));
        FacebookAndroidGLSocialLib.GetMyInfo();
        assertEquals("Active session null", last(await(FAIL, 2)));
        assertTrue(requests.isEmpty());
    }

    @Test
    public void requestPermissionAsksForItsOwnKind() throws Exception {
        FacebookAndroidGLSocialLib.Login();
        FacebookAndroidGLSocialLib.requestPermission("user_likes", false);
        FacebookAndroidGLSocialLib.requestPermission("publish_actions", true);
        // Three completions come from the login and each of the two permission requests;
        // permissions accumulate in the order they were asked.
        await(DONE, 3);
        assertEquals(Arrays.asList("email", "user_likes", "publish_actions"), Session.getActiveSession().getPermissions());
    }

    @Test
    public void graphReadsLoadTheServerJson() throws Exception {
        FacebookAndroidGLSocialLib.Login();
        // Only these two paths get set replies; the reads further down get the default.
        answer("GET /me", "200 {\"id\":\"7\",\"name\":\"Me\"}");
        answer("GET /me/friends", "200 {\"data\":[{\"id\":\"1\",\"installed\":true},{\"id\":\"2\"}]}");
        String token = FacebookAndroidGLSocialLib.getAccessToken();

        FacebookAndroidGLSocialLib.GetMyInfo();
        assertEquals("{\"id\":\"7\",\"name\":\"Me\"}", last(await(DATA, 1)));
        // A GET carries the token as its only query parameter and has no body, hence the trailing
        // space.
        assertEquals("GET /me?access_token=" + token + " ", lastRequest());
        FacebookAndroidGLSocialLib.GetFriends();
        assertEquals("{\"data\":[{\"id\":\"1\",\"installed\":true},{\"id\":\"2\"}]}", last(await(DATA, 2)));
        // GetFriendsInGame and GetFriendsNotPlaying both read /me/friends and split the same
        // reply: the entry with installed set goes to the first call and the entry without it to
        // the second.
        FacebookAndroidGLSocialLib.GetFriendsInGame();
        assertEquals("{\"data\":[{\"id\":\"1\",\"installed\":true}]}", last(await(DATA, 3)));
        assertTrue(lastRequest().contains("fields=id,name,installed"));
        FacebookAndroidGLSocialLib.GetFriendsNotPlaying();
        assertEquals("{\"data\":[{\"id\":\"2\"}]}", last(await(DATA, 4)));
        // With arguments 10 and 2 the request asks for limit=10 and offset=20, and the result
        // keeps only the installed friend.
        FacebookAndroidGLSocialLib.GetFriendsData(false, true, 10, 2);
        assertEquals("{\"data\":[{\"id\":\"1\",\"installed\":true}]}", last(await(DATA, 5)));
        assertTrue(lastRequest(), lastRequest().contains("limit=10") && lastRequest().contains("offset=20"));

        // Each row names the call, the start of its expected request, and a substring that request
        // must contain; an empty substring checks only the start.
        String[][] reads = {{"GetPicture", "GET /me/picture?", "redirect=false"}, {"GetUserData", "GET /?", "ids=1,2"},
                {"GetUserNames", "GET /?", "fields=name"}, {"getUserScore", "GET /me/scores?", ""},
                {"getUserScore 5", "GET /5/scores?", ""}, {"getAppScores", "GET /" + Session.APPLICATION_ID + "/scores?", ""},
                {"getUserAchievements 5", "GET /5/achievements?", ""}, {"getUserLikes 5", "GET /5/likes?", "fields=can_post"},
                {"hasPermission", "GET /me/permissions?", ""}};
        for (int i = 0; i < reads.length; i++) {
            String[] read = reads[i];
            switch (read[0]) {
                case "GetPicture": FacebookAndroidGLSocialLib.GetPicture(); break;
                case "GetUserData": FacebookAndroidGLSocialLib.GetUserData("1,2"); break;
                case "GetUserNames": FacebookAndroidGLSocialLib.GetUserNames("1,2"); break;
                case "getUserScore": FacebookAndroidGLSocialLib.getUserScore(""); break;
                case "getUserScore 5": FacebookAndroidGLSocialLib.getUserScore("5"); break;
                case "getAppScores": FacebookAndroidGLSocialLib.getAppScores(""); break;
                case "getUserAchievements 5": FacebookAndroidGLSocialLib.getUserAchievements("5"); break;
                case "getUserLikes 5": FacebookAndroidGLSocialLib.getUserLikes("5"); break;
                default: FacebookAndroidGLSocialLib.hasPermission("publish_actions");
            }
            // Five loads came before the loop, so read i is data load 6 + i; each returns the
            // default reply.
            assertEquals("{\"id\":\"1\"}", last(await(DATA, 6 + i)));
            // The request is passed as the message so a failed check shows what was sent.
            assertTrue(lastRequest(), lastRequest().startsWith(read[1]) && lastRequest().contains(read[2]));
        }
    }

    @Test
    public void graphErrorFailsWithTheServerMessage() throws Exception {
        FacebookAndroidGLSocialLib.Login();
        // Statuses 400 and 500 alike fail with the text of error.message from the reply, behind a
        // fixed prefix.
        answer("GET /me", "400 {\"error\":{\"message\":\"Invalid OAuth access token.\",\"code\":190}}");
        answer("GET /me/friends", "500 {\"error\":{\"message\":\"Service down\"}}");
        FacebookAndroidGLSocialLib.GetMyInfo();
        assertEquals("Facebook Android SNS ERROR: Invalid OAuth access token.", last(await(FAIL, 1)));
        FacebookAndroidGLSocialLib.GetFriendsInGame();
        assertEquals("Facebook Android SNS ERROR: Service down", last(await(FAIL, 2)));
        assertTrue(EngineRecord.calls(DATA).isEmpty());
    }

    @Test
    public void writesReachTheServerOncePublishIsGranted() throws Exception {
        FacebookAndroidGLSocialLib.Login();
        // A single queued reply repeats, so every permission check sees publish_actions.
        answer("GET /me/permissions", HAS_PUBLISH);
        Runnable[] writes = {
            () -> FacebookAndroidGLSocialLib.PostToWallWithoutDialog("Hi", "http://game", "Title", "http://pic", "Desc", ""),
            () -> FacebookAndroidGLSocialLib.PostPhotoToWallWithoutDialog(new byte[] {1, 2, 3}, "Shot"),
            () -> FacebookAndroidGLSocialLib.postOpenGraphAction("dungeon", "defeat", "http://boss", "monster"),
            () -> FacebookAndroidGLSocialLib.updateScore(120),
            () -> FacebookAndroidGLSocialLib.deleteScore(),
            () -> FacebookAndroidGLSocialLib.gotAchievement("http://ach"),
            () -> FacebookAndroidGLSocialLib.resetAchievement("http://ach")};
        // POST writes send their fields in the body, so the logged query is null; DELETE writes
        // put their fields in the query, token included. The photo body begins with a multipart
        // boundary.
        String[] expected = {"POST /me/feed?null ", "POST /me/photos?null --", "POST /me/dungeon:defeat?null ",
                "POST /me/scores?null ", "DELETE /me/scores?", "POST /me/achievements?null ", "DELETE /me/achievements?"};
        String[] content = {"caption=by Solsatra", "filename=\"picture.png\"", "monster=http://boss", "score=120", "access_token=",
                "achievement=http://ach", "achievement=http://ach"};
        for (int i = 0; i < writes.length; i++) {
            writes[i].run();
            assertEquals("{\"id\":\"1\"}", last(await(DATA, i + 1)));
            // Each write first checks permissions and then sends itself, making two requests per
            // write. After write i there are 2i + 2 requests, with the check at index 2i; for
            // updateScore (i = 3) those are requests 6 and 7.
            assertEquals(2 * i + 2, requests.size());
            assertTrue(requests.get(2 * i).startsWith("GET /me/permissions?"));
            assertTrue(lastRequest(), lastRequest().startsWith(expected[i]) && lastRequest().contains(content[i]));
        }
    }

    @Test
    public void missingPublishPermissionIsAskedForOnce() throws Exception {
        FacebookAndroidGLSocialLib.Login();
        // The first check sees no publish permission, and every later check sees it granted.
        answer("GET /me/permissions", NO_PUBLISH, HAS_PUBLISH);
        FacebookAndroidGLSocialLib.updateScore(5);
        await(DATA, 1);
        // Three requests: the check without publish, the repeat check after publish_actions was
        // granted to the session, and the POST.
        assertEquals(3, requests.size());
        assertTrue(requests.get(1).startsWith("GET /me/permissions?"));
        assertTrue(lastRequest().startsWith("POST /me/scores?null ") && lastRequest().contains("score=5"));
        assertTrue(Session.getActiveSession().getPermissions().contains("publish_actions"));

        answer("GET /me/permissions", NO_PUBLISH);
        FacebookAndroidGLSocialLib.deleteScore();
        // deleteScore gives up after one repeat check and reports not completed; no DELETE is
        // sent.
        await(NOT_DONE, 1);
        // The pause lets a late request show up in the count of five, which is three earlier
        // requests plus two checks.
        Thread.sleep(50);
        assertEquals(5, requests.size());
        assertTrue(lastRequest().startsWith("GET /me/permissions?"));
        // After giving up, the pending action is back to none.
        assertEquals(FacebookAndroidGLSocialLib.PendingAction.PENDING_NONE, FacebookAndroidGLSocialLib.pendingAction);
    }

    @Test
    public void dialogsCompleteOrReportTheRecipients() throws Exception {
        FacebookAndroidGLSocialLib.Login();
        // The feed dialog completes, giving the second DONE after login.
        FacebookAndroidGLSocialLib.PostToWall_facade("Hi", "http://game", "Title", "http://pic", "Desc", "Dungeon Gems");
        await(DONE, 2);
        FacebookAndroidGLSocialLib.sendGameRequestToFriends("11,12", "Join me");
        // The game request dialog reports its recipients as JSON through a data load.
        assertEquals("{\"to\":[\"11\",\"12\"]}", last(await(DATA, 1)));

        // With WebDialog.cancel set, both dialogs end not completed.
        WebDialog.cancel = true;
        FacebookAndroidGLSocialLib.PostToWall_facade("Hi", "http://game", "Title", "http://pic", "Desc", "");
        FacebookAndroidGLSocialLib.sendGameRequestToFriends("11", "Join me");
        await(NOT_DONE, 2);
        // Neither dialog sends a request to the server.
        assertTrue(requests.isEmpty());
    }
}
