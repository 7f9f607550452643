/*
 * Checks the static bridge GameAPIAndroidGLSocialLib under Robolectric. EngineRecord lists calls
 * by method name, and tests wait for the completion, failure and data calls named in DONE,
 * NOT_DONE and DATA. setUp loads a native library and starts a loopback HttpServer for the
 * achievements management paths, pointing "gms.rest.url" at it. It then resets the bridge's
 * statics, the helper token, both managers and the clients' connect results. Tests call the
 * bridge, then await polls EngineRecord while idling the main looper. Screens started for a result
 * are checked with started and answered through lib.onActivityResult.
 */
package com.solsatra.GLSocialLib.GameAPI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.games.GamesClient;
import com.google.android.gms.plus.PlusClient;
import com.google.android.gms.plus.PlusOneButton;
import com.sun.net.httpserver.HttpServer;

import engine.EngineRecord;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameAPIAndroidGLSocialLibTest {
    /**
     * These are the method names tests wait for: plain completion, failure with a message as first
     * argument, and completion with data.
     */
    private static final String DONE = "GameAPIAndroidGLSocialLib.nativeGameAPIComplete";
    private static final String NOT_DONE = "GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete";
    private static final String DATA = "GameAPIAndroidGLSocialLib.nativeGameAPICompleteWithData";
    private static final String RESET_PATH = "/games/v1management/achievements/reset";
    private static final String ACHIEVEMENTS_PATH = "/games/v1management/achievements/";

    private HttpServer server;
    /**
     * Each entry is "METHOD URI Authorization"; the server threads add to it, hence a synchronized
     * list.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /**
     * The test thread sets it and the server thread reads it, so it is volatile; it becomes the
     * status of each reset reply.
     */
    private volatile int resetStatus = 200;
    private Activity activity;
    private RelativeLayout root;
    private GameAPIAndroidGLSocialLib lib;

    @Before
    public void setUp() throws Exception {
        System.loadLibrary("DungeonGems110");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context matches by path prefix, so both the all-achievements reset and the
        // per-achievement reset land here. Every reply carries the same body with the current
        // resetStatus.
        server.createContext(ACHIEVEMENTS_PATH, exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Authorization"));
            byte[] body = "{\"kind\":\"games#achievementResetAllResponse\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(resetStatus, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("gms.rest.url", "http://127.0.0.1:" + server.getAddress().getPort());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new RelativeLayout(activity);
        activity.setContentView(root);
        // The statics below are reset after the constructor, so no helper, token, requested
        // clients or manager survives from an earlier test.
        lib = new GameAPIAndroidGLSocialLib(activity, root);
        GameAPIAndroidGLSocialLib.mHelper = null;
        GameAPIAndroidGLSocialLib.mRequestedClients = 0;
        GameAPIAndroidGLSocialLib.canViewOneButton = false;
        GameAPIAndroidGLSocialLib.sIsConnectingOnResume = false;
        GameHelper.mToken = null;
        AchievementManager.instance = null;
        // LeaderboardManager.instance is cleared through reflection, unlike
        // AchievementManager.instance, which is assigned directly.
        Field leaderboards = LeaderboardManager.class.getDeclaredField("instance");
        leaderboards.setAccessible(true);
        leaderboards.set(null, null);
        // Zero lets both clients connect; tests that want a failed connection set another value
        // before init.
        GamesClient.connectResult = 0;
        PlusClient.connectResult = 0;
        EngineRecord.clear();
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("gms.rest.url");
    }

    /**
     * Polls up to 300 × 10 ms (about 3 s) while idling the main looper, then asserts the exact
     * count. More calls than expected also fail, and the failure message lists every recorded
     * call.
     */
    private static List<EngineRecord.Call> await(String method, int count) throws InterruptedException {
        for (int i = 0; i < 300 && EngineRecord.calls(method).size() < count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(EngineRecord.calls().toString(), count, EngineRecord.calls(method).size());
        return EngineRecord.calls(method);
    }

    /**
     * Returns the first argument of the newest call, which is the message or data the engine
     * received.
     */
    private static Object last(List<EngineRecord.Call> calls) {
        return calls.get(calls.size() - 1).args[0];
    }

    /**
     * Clears the record, inits with the loginOnResume, Games and Plus flags, waits for the one
     * DONE init sends, then clears again so the test counts from zero.
     */
    private void init(boolean loginOnResume, boolean games, boolean plus) throws InterruptedException {
        EngineRecord.clear();
        GameAPIAndroidGLSocialLib.InitGameAPI(loginOnResume, games, plus);
        await(DONE, 1);
        EngineRecord.clear();
    }

    private ShadowActivity.IntentForResult started(int requestCode) {
        // The main looper is idled first, so a startActivityForResult posted to it has run before
        // the check.
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    @Test
    public void initConnectAndDisconnect() throws Exception {
        init(false, true, true);
        assertTrue(GameAPIAndroidGLSocialLib.IsLoggedIn());
        // With both clients connected, the access token starts with "ya29.local-".
        assertTrue(GameAPIAndroidGLSocialLib.GetAccessToken().startsWith("ya29.local-"));

        GameAPIAndroidGLSocialLib.DisconnectFromService();
        await(DONE, 1);
        assertFalse(GameAPIAndroidGLSocialLib.IsLoggedIn());
        assertNull(GameAPIAndroidGLSocialLib.GetAccessToken());
        // signed out, the clients refuse: the engine hears "Not logged in!"
        GameAPIAndroidGLSocialLib.UnlockAchievement("ach_boss");
        GameAPIAndroidGLSocialLib.GetFriends();
        for (EngineRecord.Call refused : await(NOT_DONE, 2)) {
            assertTrue((String) refused.args[0], ((String) refused.args[0]).startsWith("Not logged in! Exception: java.lang.IllegalStateException"));
        }
        // The unlock was refused before it reached the Games client.
        assertFalse(GamesClient.unlocked.contains("ach_boss"));

        GameAPIAndroidGLSocialLib.ConnectToService();
        await(DONE, 2);
        assertTrue(GameAPIAndroidGLSocialLib.IsLoggedIn());
        // The reconnect with connectResult 0 completes without starting a resolve screen.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void refusedConnectionGoesThroughTheResolveScreen() throws Exception {
        // A nonzero connectResult makes the Games connection fail; init still reports DONE, but
        // the player is not logged in.
        GamesClient.connectResult = 4;
        init(false, true, false);
        assertFalse(GameAPIAndroidGLSocialLib.IsLoggedIn());

        GameAPIAndroidGLSocialLib.ConnectToService();
        // ConnectToService answers the failed connection by starting the resolve screen under
        // FAILED_SIGN_IN.
        started(GameAPIAndroidGLSocialLib.FAILED_SIGN_IN);
        lib.onActivityResult(GameAPIAndroidGLSocialLib.FAILED_SIGN_IN, Activity.RESULT_CANCELED, null);
        assertEquals("Sign In Failed!", last(await(NOT_DONE, 1)));

        GameAPIAndroidGLSocialLib.ConnectToService();
        started(GameAPIAndroidGLSocialLib.FAILED_SIGN_IN);
        // The connect result is reset before RESULT_OK, so the retry after the screen connects.
        GamesClient.connectResult = 0;
        lib.onActivityResult(GameAPIAndroidGLSocialLib.FAILED_SIGN_IN, Activity.RESULT_OK, null);
        await(DONE, 1);
        assertTrue(GameAPIAndroidGLSocialLib.IsLoggedIn());
    }

    @Test
    public void playerIdNameAndAvatar() throws Exception {
        // Before init there is no helper, so GetPlayerID fails with "Not logged in!".
        GameAPIAndroidGLSocialLib.GetPlayerID();
        assertEquals("Not logged in!", last(await(NOT_DONE, 1)));

        init(false, true, true);
        GameAPIAndroidGLSocialLib.GetPlayerID();
        GameAPIAndroidGLSocialLib.GetPlayerName();
        GameAPIAndroidGLSocialLib.GetPlayerAvatar();
        List<EngineRecord.Call> data = await(DATA, 3);
        // The player id comes as the first argument, followed by false and null.
        assertEquals("[" + GamesClient.PLAYER_ID + ", false, null]", Arrays.toString(data.get(0).args));
        assertEquals("Local Player", data.get(1).args[0]);
        // The avatar source follows the requested clients: after
        // SetRequestedClients(CLIENT_GAMES), the second GetPlayerAvatar is compared against the
        // Games client's PLAYER instead of the Plus client's ME.
        assertEquals(PlusClient.ME.I().f(), data.get(2).args[0]);

        GameAPIAndroidGLSocialLib.SetRequestedClients(GameAPIAndroidGLSocialLib.CLIENT_GAMES);
        GameAPIAndroidGLSocialLib.GetPlayerAvatar();
        assertEquals(GamesClient.PLAYER.d().toString(), last(await(DATA, 4)));
    }

    @Test
    public void friendsAndUserDataFromThePlusClient() throws Exception {
        init(false, false, true);
        GameAPIAndroidGLSocialLib.GetFriends();
        // Each friend carries id, name and gender, and picture only when one exists, so the second
        // friend has none; slashes come escaped as \/.
        assertEquals("[{\"id\":\"112233445566778899001\",\"name\":\"Friend One\",\"gender\":1,"
                + "\"picture\":\"https:\\/\\/lh3.googleusercontent.com\\/local\\/one.jpg\"},"
                + "{\"id\":\"112233445566778899002\",\"name\":\"Friend Two\",\"gender\":0}]", last(await(DATA, 1)));
        // A known id gives a one-element array, while an unknown id fails with "person is null!".
        GameAPIAndroidGLSocialLib.GetUserData("112233445566778899002");
        assertEquals("[{\"id\":\"112233445566778899002\",\"name\":\"Friend Two\",\"gender\":0}]", last(await(DATA, 2)));
        GameAPIAndroidGLSocialLib.GetUserData("nobody");
        assertEquals("person is null!", last(await(NOT_DONE, 1)));

        // Once Plus is dropped from the requested clients, GetFriends fails with "No Plus Client",
        // even though the connection from init remains.
        GameAPIAndroidGLSocialLib.SetRequestedClients(GameAPIAndroidGLSocialLib.CLIENT_GAMES);
        GameAPIAndroidGLSocialLib.GetFriends();
        assertEquals("No Plus Client", last(await(NOT_DONE, 2)));
    }

    @Test
    public void achievementsAndScoresReachTheGamesClient() throws Exception {
        init(false, true, false);
        GameAPIAndroidGLSocialLib.UnlockAchievement("ach_boss");
        GameAPIAndroidGLSocialLib.IncrementAchievement("ach_gems", 3);
        GameAPIAndroidGLSocialLib.SubmitScore("lb_depth", 250);
        await(DONE, 3);
        assertTrue(GamesClient.unlocked.contains("ach_boss"));
        assertEquals(Integer.valueOf(3), GamesClient.steps.get("ach_gems"));
        assertEquals(Long.valueOf(250), GamesClient.scores.get("lb_depth"));

        // A score of 0 is refused with this message and never reaches the client's scores.
        GameAPIAndroidGLSocialLib.SubmitScore("lb_zero", 0);
        assertEquals("Negative score submitted!", last(await(NOT_DONE, 1)));
        assertFalse(GamesClient.scores.containsKey("lb_zero"));
    }

    @Test
    public void showScreensStartAndCompleteOnTheirResult() throws Exception {
        init(false, true, false);
        GameAPIAndroidGLSocialLib.ShowAchievements();
        // Achievements use request code 1001 and both leaderboard calls use 1002; the single-board
        // call adds the LEADERBOARD_ID extra.
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", started(1001).intent.getAction());
        GameAPIAndroidGLSocialLib.ShowAllLeadearboards();
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", started(1002).intent.getAction());
        GameAPIAndroidGLSocialLib.ShowLeadearboardWithId("lb_depth");
        assertEquals("lb_depth", started(1002).intent.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
        // Either result completes the screen: CANCELED on 1001 and OK on 1002 give two DONE calls
        // in all.
        lib.onActivityResult(1001, Activity.RESULT_CANCELED, null);
        lib.onActivityResult(1002, Activity.RESULT_OK, null);
        await(DONE, 2);
    }

    @Test
    public void resetAchievementsPostsWithTheOAuthToken() throws Exception {
        init(false, true, false);
        GameAPIAndroidGLSocialLib.ResetAchievements();
        // The reply body is the first DATA argument, followed by false and null.
        assertEquals("[{\"kind\":\"games#achievementResetAllResponse\"}, false, null]", Arrays.toString(await(DATA, 1).get(0).args));
        // The POST carries Authorization "OAuth " plus the token the helper got at sign-in.
        assertEquals("POST " + RESET_PATH + " OAuth " + GameHelper.mToken, requests.get(0));

        // The 401 and the 500 each give a NOT_DONE starting with "Rest Error:Error HTTP/1.1 " and
        // the status, and neither adds a DATA call.
        resetStatus = 401;
        GameAPIAndroidGLSocialLib.ResetAchievements();
        assertTrue((String) last(await(NOT_DONE, 1)), ((String) last(EngineRecord.calls(NOT_DONE))).startsWith("Rest Error:Error HTTP/1.1 401"));
        assertEquals(1, EngineRecord.calls(DATA).size());
        resetStatus = 500;
        GameAPIAndroidGLSocialLib.ResetAchievements();
        assertTrue((String) last(await(NOT_DONE, 2)), ((String) last(EngineRecord.calls(NOT_DONE))).startsWith("Rest Error:Error HTTP/1.1 500"));
        assertEquals(1, EngineRecord.calls(DATA).size());

        // one achievement: its own reset endpoint
        resetStatus = 200;
        AchievementManager.getInstance().resetAchievement("ach_boss", activity);
        await(DATA, 2);
        // Index 3: the three earlier resets were recorded even when they failed, because the
        // handler records a request before replying.
        assertEquals("POST " + ACHIEVEMENTS_PATH + "ach_boss/reset OAuth " + GameHelper.mToken, requests.get(3));
    }

    @Test
    public void resetAchievementsWaitsForTheSignInToken() throws Exception {
        // init fails to connect, so no token exists yet. ResetAchievements runs on its own thread
        // and must wait for the token. The 300 ms sleep lets it start waiting before
        // ConnectToService supplies the token, and its POST then carries that token.
        GamesClient.connectResult = 4;
        init(false, true, false);
        GamesClient.connectResult = 0;
        Thread reset = new Thread(GameAPIAndroidGLSocialLib::ResetAchievements);
        reset.start();
        Thread.sleep(300);
        GameAPIAndroidGLSocialLib.ConnectToService();
        await(DATA, 1);
        reset.join(5000);
        assertEquals("POST " + RESET_PATH + " OAuth " + GameHelper.mToken, requests.get(0));
    }

    @Test
    public void plusOneButtonShownClickedAndHidden() throws Exception {
        // getGameHelper creates the helper and its button; before init, ShowPlusOneButton does not
        // add the button to root.
        GameAPIAndroidGLSocialLib.getGameHelper();
        GameAPIAndroidGLSocialLib.ShowPlusOneButton("http://game");
        PlusOneButton button = GameAPIAndroidGLSocialLib.mHelper.mPlusOneButton;
        assertEquals(-1, root.indexOfChild(button));

        init(false, false, true);
        // Only the last two arguments are checked here, as left margin 30 and top margin 40.
        GameAPIAndroidGLSocialLib.ShowPlusOneButton("http://game", 1, 2, 30, 40);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button.getLayoutParams();
        assertTrue(root.indexOfChild(button) >= 0);
        assertEquals(30, params.leftMargin);
        assertEquals(40, params.topMargin);
        // The button turns visible only later, so the test polls up to 100 × 30 ms while idling
        // the main looper.
        for (int i = 0; i < 100 && button.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, button.getVisibility());

        // A click removes the button from root and starts a screen under PLUS_ONE_REQUEST_CODE.
        button.performClick();
        assertEquals(-1, root.indexOfChild(button));
        started(GameAPIAndroidGLSocialLib.PLUS_ONE_REQUEST_CODE);
        lib.onActivityResult(GameAPIAndroidGLSocialLib.PLUS_ONE_REQUEST_CODE, Activity.RESULT_CANCELED, null);
        lib.onActivityResult(GameAPIAndroidGLSocialLib.PLUS_ONE_REQUEST_CODE, Activity.RESULT_OK, null);
        // Of the canceled and OK results, only one reports nativeGameAPIDidPlusOneButton.
        assertEquals(1, EngineRecord.calls("GameAPIAndroidGLSocialLib.nativeGameAPIDidPlusOneButton").size());

        // Showing again re-adds the same button, and HidePlusOneButton removes it.
        GameAPIAndroidGLSocialLib.ShowPlusOneButton("http://game");
        assertTrue(root.indexOfChild(button) >= 0);
        GameAPIAndroidGLSocialLib.HidePlusOneButton();
        assertEquals(-1, root.indexOfChild(button));
    }

    @Test
    public void postAndInviteCompleteOnRESULT_OK() throws Exception {
        // Before init, with only Games requested, PostToWall fails with "No Plus Client".
        GameAPIAndroidGLSocialLib.SetRequestedClients(GameAPIAndroidGLSocialLib.CLIENT_GAMES);
        GameAPIAndroidGLSocialLib.PostToWall("Deeper!", "http://game", "PLAY", "level/3");
        assertEquals("No Plus Client", last(await(NOT_DONE, 1)));

        init(false, true, true);
        GameAPIAndroidGLSocialLib.PostToWall("Deeper!", "http://game", "PLAY", "level/3");
        // The post intent carries the text as EXTRA_TEXT and the last argument as the deep link
        // id.
        Intent post = started(GameAPIAndroidGLSocialLib.POST_ON_PAGE).intent;
        assertEquals("Deeper!", post.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
        assertEquals("level/3", post.getStringExtra("com.google.android.apps.plus.CONTENT_DEEP_LINK_ID"));
        lib.onActivityResult(GameAPIAndroidGLSocialLib.POST_ON_PAGE, Activity.RESULT_OK, null);
        await(DONE, 1);

        // The comma-separated ids become a RECIPIENT_IDS list of two, started under the same
        // POST_ON_PAGE code.
        GameAPIAndroidGLSocialLib.sendGameRequestToFriends("112233445566778899001,112233445566778899002", "Join", "One,Two");
        Intent invite = started(GameAPIAndroidGLSocialLib.POST_ON_PAGE).intent;
        assertEquals(2, invite.getStringArrayListExtra("com.google.android.apps.plus.RECIPIENT_IDS").size());
        lib.onActivityResult(GameAPIAndroidGLSocialLib.POST_ON_PAGE, Activity.RESULT_CANCELED, null);
        assertEquals("User Canceled!", last(await(NOT_DONE, 1)));

        // no app takes the share: the engine hears the failure
        shadowOf(activity.getApplication()).checkActivities(true);
        GameAPIAndroidGLSocialLib.PostToWall("Deeper!", "http://game", "PLAY", "level/3");
        GameAPIAndroidGLSocialLib.sendGameRequestToFriends("112233445566778899001", "Join", "One");
        // NOT_DONE entry 0 is the earlier "User Canceled!", so entries 1 and 2 are the two
        // startActivity failures.
        for (EngineRecord.Call refused : await(NOT_DONE, 3).subList(1, 3)) {
            assertTrue((String) refused.args[0], ((String) refused.args[0]).startsWith("startActivity failed! exception: android.content.ActivityNotFoundException"));
        }
    }

    @Test
    public void postPhotoNeedsTheGooglePlusAppAndTheFile() throws Exception {
        init(false, false, true);
        File photo = File.createTempFile("shot", ".png");
        GameAPIAndroidGLSocialLib.PostPhotoToWall(photo.getPath(), "Boss down");
        // With no package of that name installed, posting fails before the file is even looked at.
        assertEquals("Google+ App not installed!", last(await(NOT_DONE, 1)));

        PackageInfo plusApp = new PackageInfo();
        plusApp.packageName = "com.google.android.apps.plus";
        plusApp.applicationInfo = new ApplicationInfo();
        plusApp.applicationInfo.packageName = plusApp.packageName;
        // Once the package is registered, the app check passes, and a path that does not exist
        // fails next.
        shadowOf(activity.getPackageManager()).installPackage(plusApp);
        GameAPIAndroidGLSocialLib.PostPhotoToWall(photo.getPath() + ".missing", "Boss down");
        assertEquals("File not found!", last(await(NOT_DONE, 2)));

        GameAPIAndroidGLSocialLib.PostPhotoToWall(photo.getPath(), "Boss down");
        // The share intent targets that package, with type image/png for this .png file.
        Intent share = started(GameAPIAndroidGLSocialLib.POST_ON_PAGE).intent;
        assertEquals("com.google.android.apps.plus", share.getPackage());
        assertEquals("image/png", share.getType());
        lib.onActivityResult(GameAPIAndroidGLSocialLib.POST_ON_PAGE, Activity.RESULT_OK, null);
        await(DONE, 1);
    }

    @Test
    public void resumeReconnectLeavesSignOutPossible() throws Exception {
        // First round with Plus only: onResume, then a disconnect that still reports DONE.
        init(true, false, true);
        lib.onResume();
        GameAPIAndroidGLSocialLib.DisconnectFromService();
        await(DONE, 1);

        // Nulling mHelper makes the second init build a new helper with loginOnResume and Games
        // only.
        GameAPIAndroidGLSocialLib.mHelper = null;
        init(true, true, false);
        lib.onResume();
        // the reconnect is in progress until the client answers, then succeeds without a word to the engine
        assertTrue(GameAPIAndroidGLSocialLib.sIsConnectingOnResume);
        // Polls up to 300 × 10 ms for the resume flag to clear.
        for (int i = 0; i < 300 && GameAPIAndroidGLSocialLib.sIsConnectingOnResume; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(GameAPIAndroidGLSocialLib.IsLoggedIn());
        // init cleared the record, and the resume reconnect adds no calls of its own.
        assertTrue(EngineRecord.calls().isEmpty());
        GameAPIAndroidGLSocialLib.DisconnectFromService();
        await(DONE, 1);
    }
}
