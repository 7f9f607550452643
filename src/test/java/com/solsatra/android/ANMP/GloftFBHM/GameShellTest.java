/*
 * Drives GameActivity under Robolectric and checks, through the calls EngineRecord logs, what the
 * game shell passes to the native engine and what the engine's static callbacks do to the
 * activity. setUp starts a local HTTP server that appends each request line to requests, turns the
 * logo on and empties EngineRecord. tearDown destroys any game still registered, stops the server
 * and clears the StartGame system properties so no test sees another's settings. Most tests begin
 * from StartGame.start(); the first two walk the installer handshake themselves, and the last one
 * uses its own server.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Process;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.solsatra.android.ANMP.GloftFBHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftFBHM.GLUtils.NetworkStateReceiver;
import com.solsatra.android.ANMP.GloftFBHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftFBHM.iab.InAppBilling;
import com.solsatra.android.ANMP.GloftFBHM.installer.GameInstaller;
import com.solsatra.glf.GL2JNIActivity;
import com.sun.net.httpserver.HttpServer;

import engine.EngineRecord;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewConfiguration;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameShellTest {

    /**
     * Controller of the activity under test; tearDown closes only the game this field holds, so a
     * test that reassigns it must destroy the old game first.
     */
    private ActivityController<GameActivity> game;
    /**
     * Synchronized because the local server appends from its own threads while the start test
     * reads it; readers still copy it with toArray before looping.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server recording into requests, so launch pings from one test
        // never show up in another.
        server = StartGame.localServer(requests);
        // Puts the logo back for every test, since hiding it changes where BACK goes.
        GL2JNIActivity.showLogo = true;
        // Calls logged by earlier tests would otherwise spoil the exact list comparisons.
        EngineRecord.clear();
    }

    @After
    public void tearDown() {
        // Tests that never build a controller, such as the HTTP one, skip the activity shutdown.
        if (game != null && GameActivity.instance2 != null) {
            game.pause().stop().destroy();
        }
        // A zero delay stops at once without waiting for exchanges in flight.
        server.stop(0);
        for (String setting : StartGame.SETTINGS) {
            System.clearProperty(setting);
        }
    }

    /**
     * Turns recorded calls into their toString form, e.g. GL2JNILib.OnKeyUp[29], so whole
     * sequences compare with List equality.
     */
    private List<String> engine() {
        List<String> calls = new ArrayList<String>();
        for (EngineRecord.Call c : EngineRecord.calls()) {
            calls.add(c.toString());
        }
        return calls;
    }

    @Test
    public void startRunsTheInstallerThenInitialisesTheEngine() throws Exception {
        // a new process: billing initialises once per process
        ReflectionHelpers.setStaticField(InAppBilling.class, "initialized", false);
        // setup runs create, start and resume; onCreate already asks for the installer, so the
        // engine must not be initialised yet.
        game = Robolectric.buildActivity(GameActivity.class).setup();
        ShadowActivity.IntentForResult installer = shadowOf(game.get()).getNextStartedActivityForResult();
        assertEquals(100, installer.requestCode);
        assertEquals(GameInstaller.class.getName(), installer.intent.getComponent().getClassName());
        assertFalse(GL2JNIActivity.initialized);
        // Only the social libraries' nativeInit calls have happened so far, in this order, and no
        // GL2JNILib call yet.
        assertEquals(List.of("GameAPIAndroidGLSocialLib.nativeInit[]", "PlatformAndroid.nativeInit[]",
                "FacebookAndroidGLSocialLib.nativeInit[]", "SinaWeiboAndroidGLSocialLib.nativeInit[]",
                "RenrenAndroidGLSocialLib.nativeInit[]", "VKAndroidGLSocialLib.nativeInit[]",
                "KakaoAndroidGLSocialLib.nativeInit[]"), engine());

        // The activity reads the install folder from the installer's preferences when the result
        // arrives, so it is written first.
        SUtils.setPreference("SDFolder", "/data/game", GameInstaller.mPreferencesName);
        // The result is delivered between pause and resume, as it is when the installer activity
        // returns on a device.
        game.pause();
        // Result code 1 lets the start go on; the next test shows that 0 finishes the activity.
        shadowOf(game.get()).receiveResult(installer.intent, 1, null);
        game.resume();
        ShadowLooper.idleMainLooper();

        List<String> calls = engine();
        // setResourcePath must come before init; indexOf gives -1 when absent, so path > 0 also
        // proves it was logged, and not as the first call.
        int path = calls.indexOf("GL2JNILib.setResourcePath[/data/game]");
        assertTrue(path > 0 && calls.indexOf("GL2JNILib.init[]") > path);
        assertTrue(calls.contains("DataSharing.doNativeInit[]"));
        assertTrue(calls.contains("InAppBilling.nativeInit[" + game.get() + "]"));
        // push registers with GCM, tracking sends the launch ping
        boolean push = false, ping = false;
        // Registration and the ping come from background work, so the loop polls for up to 50
        // rounds of 100 ms, about 5 s, idling the main looper between checks.
        for (int i = 0; i < 50 && !(push && ping); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            for (Intent sent : shadowOf(game.get().getApplication()).getBroadcastIntents()) {
                push |= "com.google.android.c2dm.intent.REGISTRATION".equals(sent.getAction());
            }
            // Copied to an array because the server thread may append while this loop reads.
            for (String request : requests.toArray(new String[0])) {
                ping |= request.startsWith("GET /redir/hdloading.php?game=FBHM");
            }
        }
        // The request log is the failure message, to show what did reach the server.
        assertTrue(requests.toString(), push && ping);
        assertTrue(GL2JNIActivity.initialized);
        // After start the logo view is attached, which is what keeps BACK away from the engine in
        // the input test.
        assertTrue(GL2JNIActivity.logoView.getParent() != null);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, game.get().getRequestedOrientation());
    }

    @Test
    public void installerAnswersOtherThanOneFinishAndAnEmptyFolderFallsBack() {
        game = Robolectric.buildActivity(GameActivity.class).setup();
        Intent installer = shadowOf(game.get()).getNextStartedActivityForResult().intent;
        // An empty folder preference makes the shell fall back to the app's external files path
        // shown in the assertion.
        SUtils.setPreference("SDFolder", "", GameInstaller.mPreferencesName);
        shadowOf(game.get()).receiveResult(installer, 1, null);
        assertTrue(engine().contains("GL2JNILib.setResourcePath[/sdcard/Android/data/com.solsatra.android.ANMP.GloftFBHM/files]"));
        // Destroyed here because game is reassigned next and tearDown only sees the last
        // controller.
        game.pause().stop().destroy();

        game = Robolectric.buildActivity(GameActivity.class).setup();
        // Cleared after setup so the check below sees only what follows the result.
        EngineRecord.clear();
        // Result code 0: the activity finishes and never sets a resource path.
        shadowOf(game.get()).receiveResult(shadowOf(game.get()).getNextStartedActivityForResult().intent, 0, null);
        assertTrue(game.get().isFinishing());
        assertTrue(EngineRecord.calls("GL2JNILib.setResourcePath").isEmpty());
    }

    @Test
    public void inputReachesTheEngine() throws Exception {
        game = StartGame.start();
        GameActivity a = game.get();
        EngineRecord.clear();
        // The engine's action codes differ from MotionEvent's: DOWN (0) arrives as 1, and below
        // MOVE (2) as 2 and UP (1) as 0, while x and y, e.g. 10 and 20, pass through.
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        // the first interaction also tells the engine to take a touchpad as a pointer
        assertEquals("GL2JNILib.processTouchpadAsPointer", EngineRecord.calls().get(0).method);
        assertEquals("GL2JNILib.touchEvent[1, 10, 20, 0]", EngineRecord.calls().get(1).toString());
        EngineRecord.clear();
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 11, 21, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 12, 22, 0));
        // KEYCODE_A is 29; down and up reach the engine unchanged, and dispatchKeyEvent reports
        // the key as handled.
        assertTrue(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // Volume keys return false so the system still handles them, and they add nothing to the
        // engine calls.
        assertFalse(a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(a.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP)));
        // BACK while the logo shows moves the game to the back instead of reaching the engine
        a.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(a).isTaskMovedToBack());
        assertEquals(List.of("GL2JNILib.touchEvent[2, 11, 21, 0]",
                "GL2JNILib.touchEvent[0, 12, 22, 0]", "GL2JNILib.OnKeyDown[29]", "GL2JNILib.OnKeyUp[29]"), engine());

        // gamepad: left stick is 0, right stick 1, for the history as for the current values
        InputDevice pad = new InputDevice.Builder().setId(7).setName("pad").setSources(InputDevice.SOURCE_JOYSTICK)
                .addMotionRange(MotionEvent.AXIS_X, InputDevice.SOURCE_JOYSTICK, -1, 1, 0.1f, 0, 0)
                .addMotionRange(MotionEvent.AXIS_Y, InputDevice.SOURCE_JOYSTICK, -1, 1, 0.1f, 0, 0)
                .addMotionRange(MotionEvent.AXIS_Z, InputDevice.SOURCE_JOYSTICK, -1, 1, 0.1f, 0, 0)
                .addMotionRange(MotionEvent.AXIS_RZ, InputDevice.SOURCE_JOYSTICK, -1, 1, 0.1f, 0, 0).build();
        // One sample whose x and y feed stick 0 and whose z and rz feed stick 1, from device id 7,
        // which setDevice below ties to the pad.
        MotionEvent stick = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, new MotionEvent.PointerProperties[] {
                new MotionEvent.PointerProperties()}, new MotionEvent.PointerCoords[] {coords(0.5f, 0.05f, -0.5f, 1)},
                0, 0, 1, 1, 7, 0, InputDevice.SOURCE_JOYSTICK, 0);
        // addBatch moves the first sample into history, so the event has one historical and one
        // current sample.
        stick.addBatch(1, new MotionEvent.PointerCoords[] {coords(0.25f, 0, 0, -0.75f)}, 0);
        EngineRecord.clear();
        shadowOf(stick).setDevice(pad);
        a.dispatchGenericMotionEvent(stick);
        List<EngineRecord.Call> sticks = EngineRecord.calls("GL2JNILib.AnalogicStickEvent");
        // Two sticks times two samples gives four calls, history first.
        assertEquals(4, sticks.size());
        // Each row is stick, x, y. The first history y is 0.05, inside the axis flat of 0.1, and
        // arrives as 0; z -0.5 and rz 1 become stick 1's x and y.
        float[][] expected = {{0, 0.5f, 0}, {1, -0.5f, 1}, {0, 0.25f, 0}, {1, 0, -0.75f}};
        for (int i = 0; i < 4; i++) {
            // args[0] is the device name given to the InputDevice builder.
            assertEquals("pad", sticks.get(i).args[0]);
            assertEquals((int) expected[i][0], sticks.get(i).args[2]);
            assertEquals(expected[i][1], (Float) sticks.get(i).args[3], 1e-4);
            assertEquals(expected[i][2], (Float) sticks.get(i).args[4], 1e-4);
        }

    }

    @Test
    public void theEngineOpensTheHiddenKeyboardField() {
        game = StartGame.start();
        // instance2 holds the running GameActivity; its hidden field is what the engine asks to
        // open.
        FakeEditText field = GameActivity.instance2.keyboard;
        InputMethodManager imm = (InputMethodManager) game.get().getSystemService(Context.INPUT_METHOD_SERVICE);
        // ShowKeyboard posts its work to uiHandler, hence the idle before checking focus and the
        // input method.
        FakeEditText.ShowKeyboard(field, GL2JNIActivity.uiHandler, GL2JNIActivity.glView, "Bob");
        ShadowLooper.idleMainLooper();
        assertTrue(field.hasFocus());
        assertTrue(shadowOf(imm).isSoftInputVisible());
        InputConnection ic = field.onCreateInputConnection(new EditorInfo());
        EngineRecord.clear();
        // Committed text reaches the engine one character at a time as OnKeyUp with the character
        // code: 'H' is 72, 'i' is 105.
        ic.commitText("Hi", 1);
        assertEquals(List.of("GL2JNILib.OnKeyUp[72]", "GL2JNILib.OnKeyUp[105]"), engine());
        // a digit key gives its character (the key event itself also goes on to the activity)
        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_7));
        ShadowLooper.idleMainLooper();
        // 55 is the code of '7'; contains is used because the activity also gets the raw key
        // event.
        assertTrue(engine().contains("GL2JNILib.OnKeyUp[55]"));
        EngineRecord.clear();
        ic.deleteSurroundingText(1, 0);
        // ENTER closes the keyboard: OnKeyboardClosed follows the deletion's call, focus returns
        // to glView and the soft input is hidden.
        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("GL2JNILib.OnKeyUp[54]", "GL2JNILib.OnKeyboardClosed[]"), engine());
        assertTrue(GL2JNIActivity.glView.hasFocus());
        assertFalse(shadowOf(imm).isSoftInputVisible());

        // a second opening with other text; a delete with nothing typed sends nothing; BACK closes
        FakeEditText.ShowKeyboard(field, GL2JNIActivity.uiHandler, GL2JNIActivity.glView, "");
        ShadowLooper.idleMainLooper();
        assertTrue(field.hasFocus() && shadowOf(imm).isSoftInputVisible());
        EngineRecord.clear();
        // A fresh connection is taken for the reopened field.
        ic = field.onCreateInputConnection(new EditorInfo());
        ic.deleteSurroundingText(1, 0);
        ic.commitText("x", 1);
        // BACK arrives through dispatchKeyEventPreIme, before the input method can consume it.
        field.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        // Only 'x' (120) and the close reach the engine, so the delete with no typed text sent
        // nothing.
        assertEquals(List.of("GL2JNILib.OnKeyUp[120]", "GL2JNILib.OnKeyboardClosed[]"), engine());
        assertTrue(GL2JNIActivity.glView.hasFocus());
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    /**
     * Builds one pointer sample with the four axes the gamepad test reads: x and y for stick 0, z
     * and rz for stick 1.
     */
    private static MotionEvent.PointerCoords coords(float x, float y, float z, float rz) {
        MotionEvent.PointerCoords c = new MotionEvent.PointerCoords();
        c.setAxisValue(MotionEvent.AXIS_X, x);
        c.setAxisValue(MotionEvent.AXIS_Y, y);
        c.setAxisValue(MotionEvent.AXIS_Z, z);
        c.setAxisValue(MotionEvent.AXIS_RZ, rz);
        return c;
    }

    @Test
    public void engineStaticsActOnTheScreen() {
        game = StartGame.start();
        GameActivity a = game.get();
        // The engine's static callbacks reach the running activity without being handed a
        // reference to it.
        GL2JNIActivity.SetOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        // Passing true switches to sensor portrait rather than keeping a fixed orientation.
        GL2JNIActivity.sSetOrientationState(true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, a.getRequestedOrientation());

        // A text naming a string resource is shown as that resource; any other text is shown as
        // given.
        GL2JNIActivity.sShowToastMessage("app_name", 0);
        ShadowLooper.idleMainLooper();
        assertEquals(a.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
        GL2JNIActivity.sShowToastMessage("Level up", 0);
        ShadowLooper.idleMainLooper();
        assertEquals("Level up", ShadowToast.getTextOfLatestToast());

        // The flag changes run on the UI thread, so each call needs the looper idled before the
        // window is checked.
        GL2JNIActivity.sKeepScreenOn(true);
        ShadowLooper.idleMainLooper();
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        GL2JNIActivity.sKeepScreenOn(false);
        ShadowLooper.idleMainLooper();
        assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // once the logo is gone BACK reaches the engine
        GL2JNIActivity.sHideSolsatraLogo();
        ShadowLooper.idleMainLooper();
        // Hiding the logo detaches its view.
        assertNull(GL2JNIActivity.logoView.getParent());
        EngineRecord.clear();
        a.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // BACK's key code is 4; it now reaches the engine as OnKeyUp and the task stays in front.
        assertEquals(List.of("GL2JNILib.OnKeyUp[4]"), engine());
        assertFalse(shadowOf(a).isTaskMovedToBack());
        GL2JNIActivity.sMoveTaskToBack();
        assertTrue(shadowOf(a).isTaskMovedToBack());

        GL2JNIActivity.sBrowserLaunch("http://example.test/page");
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.test/page", browser.getDataString());

        // Before any HDMI broadcast the state reads -1; the plugged broadcast with state true sets
        // hdmiState to 1.
        assertEquals(-1, GL2JNIActivity.sCheckHDMIState());
        a.sendBroadcast(new Intent("android.intent.action.HDMI_PLUGGED").putExtra("state", true));
        ShadowLooper.idleMainLooper();
        assertEquals(1, a.hdmiState);

        // The default locale is process-wide, so it is saved and restored in finally whatever the
        // asserts do.
        Locale locale = Locale.getDefault();
        try {
            Locale.setDefault(Locale.FRANCE);
            // French maps to 1; Chinese and an unknown language both give -1.
            assertEquals(1, GL2JNIActivity.sGetDeviceLanguage());
            Locale.setDefault(Locale.CHINA);
            assertEquals(-1, GL2JNIActivity.sGetDeviceLanguage());
            Locale.setDefault(new Locale("xx"));
            assertEquals(-1, GL2JNIActivity.sGetDeviceLanguage());
        } finally {
            Locale.setDefault(locale);
        }

        // Exit is posted too, so finishing shows only after idling.
        GL2JNIActivity.sExitGame();
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
    }

    @Test
    public void customerCareRateAndUpdatePagesCarryTheDeviceFields() {
        game = StartGame.start();
        // The first argument picks the lg value: 1 gives FR here, 3 gives IT and 99 gives EN
        // below.
        GameActivity.sShowCustomerCare(1, "player one");
        String care = shadowOf(game.get()).getNextStartedActivity().getDataString();
        // Spaces in the text are form-encoded, so 'player one' becomes player+one; expected ids
        // are read from Device so the test does not depend on the emulated device.
        assertTrue(care, care.contains("from=FBHM&op=ANMP&") && care.contains("&lg=FR&opref=" + Device.getSerial())
                && care.contains("extra_4=player+one") && care.contains("extra_15=" + Device.getHDIDFV()));
        GameActivity.sRateTheGame(3);
        String rate = shadowOf(game.get()).getNextStartedActivity().getDataString();
        assertTrue(rate, rate.contains("ctg=GAME_REVIEW&ver=1.1.0f&lg=IT&")
                && rate.contains("androidid=" + Device.getAndroidId()));
        GameActivity.sUpdateGameVersion(99);
        String update = shadowOf(game.get()).getNextStartedActivity().getDataString();
        // The update URL must contain no raw space.
        assertTrue(update, update.contains("ctg=UPDATE") && update.contains("&lg=EN&") && !update.contains(" "));
    }

    @Test
    public void lifecycleKeepsTheScreenStateAndConnectivityReachesTheEngine() {
        game = StartGame.start();
        GameActivity a = game.get();
        View decor = a.getWindow().getDecorView();
        // Without a permanent menu key the shell hides the bars, setting the low-profile flag
        // after a 3 s delay, hence the 3 second idle.
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, decor.getSystemUiVisibility());
        // the bars come back: low profile again 3 s later
        decor.setSystemUiVisibility(0);
        // Dispatching a change to 0 mimics the bars reappearing, which arms the 3 s timer again.
        decor.dispatchSystemUiVisibilityChanged(0);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, decor.getSystemUiVisibility());

        game.pause();
        // Pausing clears the flag at once; resuming starts the delay again.
        assertEquals(0, decor.getSystemUiVisibility());
        game.resume();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, decor.getSystemUiVisibility());

        EngineRecord.clear();
        // With connectionCheckEnabled false the receiver forwards nothing.
        a.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        ShadowLooper.idleMainLooper();
        assertTrue(EngineRecord.calls().isEmpty());
        // The flag is static, so finally resets it for later tests even if the broadcast throws.
        NetworkStateReceiver.connectionCheckEnabled = true;
        try {
            a.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
            ShadowLooper.idleMainLooper();
        } finally {
            NetworkStateReceiver.connectionCheckEnabled = false;
        }
        // The engine gets the same type that SUtils.CheckConnectionType reports.
        assertEquals(List.of("NetworkStateReceiver.setConnectionType[" + SUtils.CheckConnectionType() + "]"), engine());

        // a configuration change keeps the screen size
        Configuration landscape = new Configuration(a.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // After the change both views are sized to the activity's reported screen size.
        game.configurationChange(landscape);
        assertEquals(a.getScreenWidth(), GL2JNIActivity.glView.getLayoutParams().width);
        assertEquals(a.getScreenHeight(), GL2JNIActivity.rootLayout.getLayoutParams().height);

        // an extra instance that is not the task root closes; the statics keep acting on the running game
        ActivityController<GameActivity> extra = Robolectric.buildActivity(GameActivity.class);
        // Marked as not the task root; instance2 must still point at a after this extra activity
        // is created and destroyed.
        shadowOf(extra.get()).setIsTaskRoot(false);
        extra.create().destroy();
        assertTrue(GameActivity.instance2 == a);

        game.pause().stop().destroy();
        // Destroying the running game kills the process and clears GL2JNIActivity's instance and
        // initialized flag.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(GL2JNIActivity.instance);
        assertFalse(GL2JNIActivity.initialized);
    }

    @Test
    public void activityResultsReachTheirLibrary() {
        game = StartGame.start();
        GameActivity a = game.get();
        // Each request code is paired with text its library logs under the GLSocialLib tag; for
        // 1002 to 1006 only the requestCode part is checked, and null marks a code no library
        // handles.
        Object[][] routes = {{64206, "FacebookAndroidGLSocialLib: onActivityResult"},
                {32973, "SinaWeiboAndroidGLSocialLib: onActivityResult"},
                {1, "RenrenAndroidGLSocialLib: onActivityResult() requestCode=1 "},
                {600, "VKAndroidGLSocialLib: onActivityResult() requestCode=600 "},
                {17797, "KakaoAndroidGLSocialLib onActivityResult requestCode = 17797"},
                {1001, "Google: onActivityResult() requestCode=1001 "}, {1002, "requestCode=1002 "},
                {1003, "requestCode=1003 "}, {1004, "requestCode=1004 "}, {1005, "requestCode=1005 "},
                {1006, "requestCode=1006 "}, {7, null}};
        for (Object[] route : routes) {
            // Cleared per code so each check sees only that result's log.
            ShadowLog.clear();
            a.onActivityResult((Integer) route[0], Activity.RESULT_CANCELED, new Intent());
            StringBuilder log = new StringBuilder();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GLSocialLib")) {
                log.append(item.msg).append('\n');
            }
            // With an expected text the log must contain it; with null both sides are false.
            assertEquals(log.toString(), route[1] != null, route[1] != null && log.toString().contains((String) route[1]));
            // Also proves an unrouted code writes nothing under the tag.
            assertEquals(route[1] != null, log.length() > 0);
        }
        EngineRecord.clear();
        // Code 400, even with a null intent, reaches the engine as OnIGPClosed.
        a.onActivityResult(400, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("GL2JNILib.OnIGPClosed[]"), engine());
    }

    @Test
    public void httpResponseNoEncReadsTheBody() throws Exception {
        // Its own server on an ephemeral port, apart from the one setUp starts.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/news", ex -> {
            byte[] body = "line1\nline2".getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // Lines are joined without their line breaks, so line1\nline2 comes back as
            // line1line2.
            assertEquals("line1line2", GameActivity.getHttpResponseNoEnc(base + "/news"));
            server.stop(0);
            // With the server stopped the connection fails and the method returns null instead of
            // throwing.
            assertNull(GameActivity.getHttpResponseNoEnc(base + "/news"));
        } finally {
            server.stop(0);
        }
    }
}
