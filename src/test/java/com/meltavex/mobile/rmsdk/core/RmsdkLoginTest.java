/*
 * Drives the SDK's sign-in flow end to end under Robolectric, against a loopback RmsdkServer. Each
 * test resets the SDK singletons, sets client credentials on a fresh center, and records the login
 * listener's callbacks into events. signIn calls login, checks the intent it started, builds the
 * sign-in screen from that intent, and feeds the screen's result back through onActivityResult. It
 * then pumps the main looper until the expected callbacks arrive. The tests cover a successful
 * login that stores the token and fetches the user, a cancelled login, a stored login restored by
 * a new center, and the scope string built from privileges.
 */
package com.meltavex.mobile.rmsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.meltavex.mobile.android.sso.SSO_WelcomeScreen;
import com.meltavex.mobile.rmsdk.core.base.UserInfo;
import com.meltavex.mobile.rmsdk.oauth.auth.internal.SSO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RmsdkLoginTest {

    private RmsdkServer server;
    private RMConnectCenter center;
    private Activity activity;
    /**
     * Each listener callback appends "success" or "canceled"; signIn compares the whole list, so
     * an extra or repeated callback fails the test.
     */
    private final List<String> events = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        // Clears the static singletons so that getInstance below builds a new center instead of
        // handing back the previous test's logged-in one.
        RmsdkServer.resetSdk();
        // The flag is static and is read when signIn creates the screen, so it is set false here
        // and again in tearDown to keep a cancelled test from leaking into the next one.
        SSO_WelcomeScreen.cancel = false;
        server = new RmsdkServer();
        // Replies are keyed by the posted method; the login path's user.getInfo call gets user 42,
        // which the success test reads back through getUserId and getUsername.
        server.replies.put("user.getInfo", "{\"user_id\":42,\"user_name\":\"Ann\",\"head_url\":\"http://h/42\"}");
        // Gives the phoneclient.getErrorMsg call a one-entry error_list; the success test checks
        // afterwards that error.xml was written.
        server.replies.put("phoneclient.getErrorMsg", "{\"error_list\":[{\"error_code\":10,\"error_msg\":\"Server busy\"}]}");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        center = RMConnectCenter.getInstance(activity);
        center.setClientInfo("key1", "secret1", "2001");
        // A null privilege list leaves the request scopes null, as scopesFollowTheAskedPrivileges
        // checks first.
        center.initOAuthRequest(null, false, false);
        center.setLoginListener(new RMConnectCenter.LoginListener() {
            public void onLoginSuccess() {
                events.add("success");
            }

            public void onLoginCanceled() {
                events.add("canceled");
            }
        });
    }

    @After
    public void tearDown() {
        SSO_WelcomeScreen.cancel = false;
        server.stop();
    }

    // login(activity) starts the sign-in screen for result; answers what the screen returns to onActivityResult
    private boolean signIn(boolean switchUser, String... expect) throws Exception {
        center.login(activity, switchUser);
        // Pops the launch recorded by the shadow; the checks that follow require request code 1
        // and the apikey, appid and secretkey values given to setClientInfo.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        assertEquals(SSO.SSO_CLASS_NAME, started.intent.getComponent().getClassName());
        assertEquals("key1", started.intent.getStringExtra("apikey"));
        assertEquals("2001", started.intent.getStringExtra("appid"));
        assertEquals("secret1", started.intent.getStringExtra("secretkey"));
        // The default is the opposite of switchUser, so a missing extra fails the check instead of
        // matching by accident.
        assertEquals(switchUser, started.intent.getBooleanExtra("switch_user", !switchUser));
        // Building the screen from the started intent and calling create lets it set its result,
        // which the shadow then exposes for the handoff below.
        ShadowActivity screen = shadowOf(Robolectric.buildActivity(SSO_WelcomeScreen.class, started.intent).create().get());
        boolean taken = center.onActivityResult(1, screen.getResultCode(), screen.getResultIntent());
        // The callbacks can come later, through the main looper, so the loop sleeps and idles it
        // for up to 500 rounds of 10 ms (about 5 s), until as many events as expected are
        // recorded.
        for (int i = 0; i < 500 && events.size() < expect.length; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Arrays.asList(expect), events);
        return taken;
    }

    @Test
    public void loginStoresTheTokenFetchesTheOwnUserAndReportsSuccess() throws Exception {
        assertTrue(signIn(false, "success"));

        assertTrue(center.hasLogin());
        assertEquals(42, center.getUserId());
        assertEquals("Ann", center.getUsername());
        assertEquals("http://h/42", center.getUserInfo().getHeadUrl());
        String token = center.getUserInfo().getAccessToken();
        assertTrue(token.startsWith("local-"));
        // The stored login lives in these shared preferences; access_token, login_type "OAuth" and
        // uid "42" must match the token and the user just fetched.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("renren_sdk_config_2_", 0);
        assertEquals(token, prefs.getString("access_token", null));
        assertEquals("OAuth", prefs.getString("login_type", null));
        assertEquals("42", prefs.getString("uid", null));
        RmsdkServer.Request user = server.last("user.getInfo");
        assertEquals(token, user.params.get("access_token"));
        // With no uid, user.getInfo is sent with only the token, so the server answers for the
        // token's own user.
        assertFalse("no uid asks for the own user", user.params.containsKey("uid"));
        assertTrue(new File(RuntimeEnvironment.getApplication().getDir("renrenerror", 0), "error.xml").exists());
        // The action log is posted some time after login, so the test polls up to 500 × 10 ms for
        // it before checking its log_info payload.
        for (int i = 0; i < 500 && server.last("phoneclient.actionLog") == null; i++) {
            Thread.sleep(10);
        }
        assertEquals("{\"18502\":1}", server.last("phoneclient.actionLog").params.get("log_info"));
    }

    @Test
    public void cancelledSignInReportsCanceledAndStoresNothing() throws Exception {
        SSO_WelcomeScreen.cancel = true;

        // Passing switchUser true also checks that switch_user goes out as true; a cancelled
        // screen is not taken by onActivityResult and fires only "canceled".
        assertFalse(signIn(true, "canceled"));
        // An unknown request code is not taken and fires no callback, so events still holds one
        // entry.
        assertFalse(center.onActivityResult(2, Activity.RESULT_CANCELED, null));

        assertEquals(Arrays.asList("canceled"), events);
        assertFalse(center.hasLogin());
        assertNull(center.getUserInfo());
        // With no login, getUserId gives -1.
        assertEquals(-1, center.getUserId());
        assertNull(server.last("user.getInfo"));
    }

    @Test
    public void storedLoginSurvivesANewCenterAndLogoutClearsIt() throws Exception {
        UserInfo login = new UserInfo();
        login.setAccessToken("tok7");
        center.setUserInfo(login);
        // After verify, a fresh center reports user 42 and the reply's head URL, so the result of
        // verify reaches the stored login.
        center.verify();

        // The second reset drops the center built in setUp; getInstance with the application
        // context plus initFromLauncher must then rebuild the login from storage alone.
        RmsdkServer.resetSdk();
        center = RMConnectCenter.getInstance(RuntimeEnvironment.getApplication());
        center.initOAuthRequest(null, false, false);
        center.initFromLauncher(activity);

        assertTrue(center.hasLogin());
        assertEquals(42, center.getUserId());
        assertEquals("tok7", center.getUserInfo().getAccessToken());
        assertEquals("http://h/42", center.getUserInfo().getHeadUrl());

        // After logout, hasLogin, getUserInfo, getUserId and getUsername go back to their empty
        // values: false, null, -1 and null.
        center.logout();

        assertFalse(center.hasLogin());
        assertNull(center.getUserInfo());
        assertEquals(-1, center.getUserId());
        assertNull(center.getUsername());
    }

    @Test
    public void scopesFollowTheAskedPrivileges() {
        assertNull(center.getRequestAccessScopes());
        center.initOAuthRequest(Arrays.asList(PRIVILEGE_TYPE.read_resource, PRIVILEGE_TYPE.payment), false, false);
        // Each privilege adds its scopes, comma-joined in the order asked: read_resource gives
        // feed.read, payment gives payment.create.
        assertEquals("feed.read,payment.create", center.getRequestAccessScopes());
        // Combining write_resouce with all yields eleven scopes and repeats none of them.
        center.initOAuthRequest(Arrays.asList(PRIVILEGE_TYPE.write_resouce, PRIVILEGE_TYPE.all), false, false);
        assertEquals("feed.read,feed.publishFeed,game.scoreUpload,radio.getHome,place.addEvaluation,page.becomeFan,"
                + "news.getCount,news.readNewsById,client.getLoginInfo,app.getAppList,payment.create",
                center.getRequestAccessScopes());
        // An empty list gives an empty string, whereas null gave null.
        center.initOAuthRequest(new ArrayList<PRIVILEGE_TYPE>(), false, false);
        assertEquals("", center.getRequestAccessScopes());
    }
}
