/*
 * Tests RenrenAndroidGLSocialLib through Robolectric against RmsdkServer. The server's replies map
 * supplies the body for each API method, and last(method) gives the parameters of that method's
 * latest call, or null if it was never called. setUp resets the SDK, sets key, app id and secret,
 * runs Init and waits about 5 s for the worker handler before clearing the engine record. Sign-in
 * and sharing open activities for result with request code 1. The tests build SSO_WelcomeScreen or
 * ShareActivity from the started intent and pass its result to lib.onActivityResult, as the game
 * activity would.
 */
package com.solsatra.GLSocialLib.renren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.meltavex.mobile.android.sso.SSO_WelcomeScreen;
import com.meltavex.mobile.rmsdk.component.share.ShareActivity;
import com.meltavex.mobile.rmsdk.core.RmsdkServer;

import engine.EngineRecord;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RenrenSocialLibTest {

    /**
     * The engine calls that end a sign-in or share screen, with and without success.
     */
    private static final String DONE = "RenrenAndroidGLSocialLib.nativeOnRRDialogDidComplete[]";
    private static final String NOT_DONE = "RenrenAndroidGLSocialLib.nativeOnRRDialogDidNotComplete[]";

    private RmsdkServer server;
    private Activity game;
    private RenrenAndroidGLSocialLib lib;

    @Before
    public void setUp() throws Exception {
        System.loadLibrary("DungeonGems110");
        // Resets SDK state before each test so nothing from an earlier test remains.
        RmsdkServer.resetSdk();
        SSO_WelcomeScreen.cancel = false;
        server = new RmsdkServer();
        // Default user reply; each login fetches the signed-in user through user.getInfo.
        server.replies.put("user.getInfo", "{\"user_id\":42,\"user_name\":\"Ann\",\"head_url\":\"http://h/42\",\"gender\":\"1\"}");
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // Kept because screen results are handed to its onActivityResult.
        lib = new RenrenAndroidGLSocialLib(game);
        RenrenAndroidGLSocialLib.SetApiKey("key1");
        RenrenAndroidGLSocialLib.SetAppId("2001");
        RenrenAndroidGLSocialLib.SetAppSecret("secret1");
        // Nulled first so the poll below waits for the handler that this Init sets.
        RenrenAndroidGLSocialLibThread.m_handler = null;
        RenrenAndroidGLSocialLib.Init();
        for (int i = 0; i < 500 && RenrenAndroidGLSocialLibThread.m_handler == null; i++) {
            Thread.sleep(10);
        }
        EngineRecord.clear();
    }

    @After
    public void tearDown() {
        SSO_WelcomeScreen.cancel = false;
        server.stop();
    }

    /** Waits until the engine stand-in has recorded n calls, then answers the last one. */
    private static String awaitCall(int n) throws InterruptedException {
        for (int i = 0; i < 500 && EngineRecord.calls().size() < n; i++) {
            Thread.sleep(10);
            // Runs tasks posted to Robolectric's main looper, which otherwise stay queued, so
            // results delivered there get recorded.
            ShadowLooper.idleMainLooper();
        }
        List<EngineRecord.Call> calls = EngineRecord.calls();
        assertEquals(calls.toString(), n, calls.size());
        return calls.get(n - 1).toString();
    }

    /** The engine's Login(): the sign-in screen answers, GameActivity hands code 1 back to the wrapper. */
    private String login(int n) throws Exception {
        RenrenAndroidGLSocialLib.Login();
        ShadowActivity.IntentForResult started = null;
        // Polls up to about 5 s, since Login starts the screen asynchronously.
        for (int i = 0; i < 500 && started == null; i++) {
            Thread.sleep(10);
            started = shadowOf(game).getNextStartedActivityForResult();
        }
        assertEquals(1, started.requestCode);
        // Built from the started intent and only created; its result code and intent depend on
        // SSO_WelcomeScreen.cancel.
        ShadowActivity screen = shadowOf(Robolectric.buildActivity(SSO_WelcomeScreen.class, started.intent).create().get());
        lib.onActivityResult(1, screen.getResultCode(), screen.getResultIntent());
        // n is the login result's position among recorded calls, because the record is not cleared
        // here.
        return awaitCall(n);
    }

    @Test
    public void loginGivesTheUserUntilLogout() throws Exception {
        SSO_WelcomeScreen.cancel = true;
        // A cancelled screen gives NOT_DONE, so the next login's DONE is the second recorded call.
        assertEquals(NOT_DONE, login(1));
        assertFalse(RenrenAndroidGLSocialLib.IsLoggedIn());
        SSO_WelcomeScreen.cancel = false;
        assertEquals(DONE, login(2));
        assertTrue(RenrenAndroidGLSocialLib.IsLoggedIn());
        // The token reported is the one sent with the user.getInfo lookup.
        assertEquals(server.last("user.getInfo").params.get("access_token"), RenrenAndroidGLSocialLib.getAccessToken());
        EngineRecord.clear();

        // Signed in, each getter records the cached field. After Logout the same getters fail,
        // giving six calls in this order.
        RenrenAndroidGLSocialLib.GetMyName();
        RenrenAndroidGLSocialLib.GetUserId();
        RenrenAndroidGLSocialLib.GetPicture();
        RenrenAndroidGLSocialLib.Logout();
        assertFalse(RenrenAndroidGLSocialLib.IsLoggedIn());
        assertNull(RenrenAndroidGLSocialLib.getAccessToken());
        RenrenAndroidGLSocialLib.GetMyName();
        RenrenAndroidGLSocialLib.GetUserId();
        RenrenAndroidGLSocialLib.GetPicture();
        assertEquals("[RenrenAndroidGLSocialLib.nativeOnRRDataLoad[Ann], RenrenAndroidGLSocialLib.nativeOnRRDataLoad[42], "
                + "RenrenAndroidGLSocialLib.nativeOnRRDataLoad[http://h/42], "
                + "RenrenAndroidGLSocialLib.nativeOnRRFailWithError[Renren error: username is null], "
                + "RenrenAndroidGLSocialLib.nativeOnRRFailWithError[Renren error: user id is null], "
                + "RenrenAndroidGLSocialLib.nativeOnRRFailWithError[Renren error: user is null]]", EngineRecord.calls().toString());

        // another user without a picture does not get the previous user's
        server.replies.put("user.getInfo", "{\"user_id\":43,\"user_name\":\"Bea\"}");
        EngineRecord.clear();
        // login(1) because the record was just cleared. Ann's head_url must not survive into Bea's
        // session.
        assertEquals(DONE, login(1));
        RenrenAndroidGLSocialLib.GetPicture();
        assertEquals("RenrenAndroidGLSocialLib.nativeOnRRFailWithError[Renren error: HeadUrl is null]", awaitCall(2));
    }

    @Test
    public void friendsUserDataAndFriendsInApp() throws Exception {
        // The login's DONE is call 1, so the friend calls start at 2.
        login(1);
        server.replies.put("friends.getFriends", "{\"count\":2,\"friend_list\":[{\"user_id\":7,\"user_name\":\"Bo\","
                + "\"head_url\":\"http://h/7\",\"gender\":\"1\"},{\"user_id\":8}]}");
        server.replies.put("app.getFriendsInApp", "{\"friends_list\":[{\"id\":7,\"name\":\"Bo\",\"tiny_url\":\"http://t/7\"},{\"id\":9}]}");
        String load = "RenrenAndroidGLSocialLib.nativeOnRRDataLoad";

        RenrenAndroidGLSocialLib.GetFriends();
        // GetFriends returns only ids, as strings, and asks for page 1.
        assertEquals(load + "[{\"users\":[{\"idstr\":\"7\"},{\"idstr\":\"8\"}]}]", awaitCall(2));
        assertEquals("1", server.last("friends.getFriends").params.get("page"));
        // Page and pageSize pass through as given. user_id, head_url, user_name and gender become
        // idstr, profile_image_url, name and gender; friend 8, with only an id, gets only idstr.
        RenrenAndroidGLSocialLib.GetFriendsData(3, 20);
        assertEquals(load + "[{\"users\":[{\"idstr\":\"7\", \"profile_image_url\":\"http:\\/\\/h\\/7\", \"gender\":\"1\", "
                + "\"name\":\"Bo\"}, {\"idstr\":\"8\"}]}]", awaitCall(3));
        Map<String, String> params = server.last("friends.getFriends").params;
        assertEquals("3", params.get("page"));
        assertEquals("20", params.get("pageSize"));
        // The reply is a bare array, not wrapped in "users", and the id is sent as uid.
        RenrenAndroidGLSocialLib.GetUserData("42");
        assertEquals(load + "[[{\"idstr\":\"42\", \"profile_image_url\":\"http:\\/\\/h\\/42\", \"gender\":\"1\", \"name\":\"Ann\"}]]",
                awaitCall(4));
        assertEquals("42", server.last("user.getInfo").params.get("uid"));
        // true returns ids only; false adds tiny_url as profile_image_url and the name. Both send
        // the app id from setUp and the signed-in user's id 42.
        RenrenAndroidGLSocialLib.GetFriendsInAppRequest(true);
        assertEquals(load + "[{\"users\":[{\"idstr\":\"7\"},{\"idstr\":\"9\"}]}]", awaitCall(5));
        RenrenAndroidGLSocialLib.GetFriendsInAppRequest(false);
        assertEquals(load + "[{\"users\":[{\"idstr\":\"7\", \"profile_image_url\":\"http:\\/\\/t\\/7\", \"name\":\"Bo\"}, "
                + "{\"idstr\":\"9\"}]}]", awaitCall(6));
        params = server.last("app.getFriendsInApp").params;
        assertEquals("2001", params.get("app_id"));
        assertEquals("42", params.get("uid"));

        // A non-numeric id is reported with the NumberFormatException message rather than sent.
        RenrenAndroidGLSocialLib.GetUserData("x42");
        assertEquals("RenrenAndroidGLSocialLib.nativeOnRRFailWithError[Renren NumberFormatException: For input string: \"x42\"]",
                awaitCall(7));
        server.replies.put("friends.getFriends", "{\"error_code\":10,\"error_msg\":\"busy\"}");
        RenrenAndroidGLSocialLib.GetFriends();
        // An error reply gives a failure with the "Renren error: " prefix; only the prefix is
        // checked.
        assertTrue(awaitCall(8).startsWith("RenrenAndroidGLSocialLib.nativeOnRRFailWithError[Renren error: "));

        // a quote in a name, or a friend without a name, still gives the engine valid JSON
        server.replies.put("friends.getFriends", "{\"friend_list\":[{\"user_id\":7,\"user_name\":\"Bo \\\"Jr\\\"\"},"
                + "{\"user_id\":8,\"head_url\":\"http://h/8\"}]}");
        server.replies.put("app.getFriendsInApp", "{\"friends_list\":[{\"id\":9,\"tiny_url\":\"http://t/9\"},{\"id\":7,\"name\":\"Bo \\\"Jr\\\"\"}]}");
        server.replies.put("user.getInfo", "{\"user_id\":7,\"user_name\":\"Bo \\\"Jr\\\"\",\"gender\":\"1\"}");
        RenrenAndroidGLSocialLib.GetFriendsData(1, 20);
        // Parsing the argument with JSONObject checks that the escaped quote survives.
        JSONArray users = new JSONObject(arg(awaitCall(9))).getJSONArray("users");
        assertEquals("Bo \"Jr\"", users.getJSONObject(0).getString("name"));
        assertEquals("http://h/8", users.getJSONObject(1).getString("profile_image_url"));
        RenrenAndroidGLSocialLib.GetFriendsInAppRequest(false);
        users = new JSONObject(arg(awaitCall(10))).getJSONArray("users");
        assertEquals("http://t/9", users.getJSONObject(0).getString("profile_image_url"));
        assertEquals("Bo \"Jr\"", users.getJSONObject(1).getString("name"));
        RenrenAndroidGLSocialLib.GetUserData("7");
        assertEquals("Bo \"Jr\"", new JSONArray(arg(awaitCall(11))).getJSONObject(0).getString("name"));
    }

    /** The argument of an engine call "Class.method[arg]". */
    private static String arg(String call) {
        return call.substring(call.indexOf('[') + 1, call.length() - 1);
    }

    /** shareLink as the engine calls it; the share screen it starts is answered with one of its buttons. */
    private void shareThroughScreen(String button) throws Exception {
        RenrenAndroidGLSocialLib.shareLink(null, "http://game/link", "Gems", null, "a game");
        // Checked at once without polling, so shareLink must have started the screen before
        // returning.
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        ActivityController<ShareActivity> screen = Robolectric.buildActivity(ShareActivity.class, started.intent).setup();
        ShareActivity share = screen.get();
        // signed out, the screen signs in itself first
        ShadowActivity.IntentForResult signIn = shadowOf(share).getNextStartedActivityForResult();
        if (signIn != null) {
            ShadowActivity welcome = shadowOf(Robolectric.buildActivity(SSO_WelcomeScreen.class, signIn.intent).create().get());
            shadowOf(share).receiveResult(signIn.intent, welcome.getResultCode(), welcome.getResultIntent());
        }
        // The button is found by its resource name in the screen's package.
        share.findViewById(share.getResources().getIdentifier(button, "id", share.getPackageName())).performClick();
        // Polls up to about 5 s, idling the main looper, until the button's work finishes the
        // screen; only then is its result final.
        for (int i = 0; i < 500 && !share.isFinishing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        lib.onActivityResult(1, shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
        // Runs the screen through the rest of its lifecycle so it does not outlive the test.
        screen.pause().stop().destroy();
    }

    @Test
    public void sharesThroughTheScreenOrDirectly() throws Exception {
        server.replies.put("share.publish", "{\"result\":1}");
        // Cancel ends with NOT_DONE and publishes nothing; done publishes the link and ends with
        // DONE.
        shareThroughScreen("renren_share_btncancel");
        assertEquals(NOT_DONE, awaitCall(1));
        assertNull(server.last("share.publish"));
        shareThroughScreen("renren_share_btndone");
        assertEquals(DONE, awaitCall(2));
        assertEquals("http://game/link", server.last("share.publish").params.get("url"));

        // the engine's login after the screen's own sign-in answers the engine
        RenrenAndroidGLSocialLib.Logout();
        // The record was not cleared, so this login's DONE is the third call.
        assertEquals(DONE, login(3));
        assertTrue("a login after a share reaches the SDK", RenrenAndroidGLSocialLib.IsLoggedIn());

        // Without the dialog, the publish reply comes back as a data load, and the first argument
        // is sent as "comment".
        RenrenAndroidGLSocialLib.shareLinkWithoutDialog("look", "http://game/link2", "Gems", null, "a game");
        assertEquals("RenrenAndroidGLSocialLib.nativeOnRRDataLoad[{\"result\":1}]", awaitCall(4));
        Map<String, String> params = server.last("share.publish").params;
        assertEquals("http://game/link2", params.get("url"));
        assertEquals("look", params.get("comment"));
    }
}
