/*
 * Runs the push notification code under Robolectric. SimplifiedAndroidUtils.Init registers a
 * broadcast receiver and a GCM registration that GCMIntentService stores in the Endpoint table and
 * preferences; remote pushes arrive as RECEIVE broadcasts handled by that service, and local
 * pushes are Message table rows armed as alarms on BOOT_COMPLETED. Assertions read the shadow
 * notification and alarm managers, the push database and the calls EngineRecord logs. setUp nulls
 * the static fields of SimplifiedAndroidUtils and LocalPushManager so each test starts afresh, and
 * the helpers at the end drive broadcasts, services and alarms synchronously on the main looper.
 */
package com.solsatra.android.ANMP.GloftFBHM.PushNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.solsatra.android.ANMP.GloftFBHM.GCMIntentService;

import engine.EngineRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /**
     * Action the receiver registered by Init listens for; its get_broadcast_push extra is
     * forwarded to the engine.
     */
    private static final String PUSH_ACTION = "com.solsatra.android.ANMP.GloftFBHM_pushbroadcast";
    /**
     * Bundle extra in each alarm's intent holding the stored push, read for its lID and body.
     */
    private static final String ALARM_CONTENT = "com.solsatra.android.ANMP.GloftFBHM.alarm_content";

    private Application app;
    /**
     * Opened lazily by db() on the app's push database and closed in tearDown.
     */
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        System.loadLibrary("DungeonGems110");
        app = RuntimeEnvironment.getApplication();
        // These statics outlive a test in the same JVM; nulling them makes Init register again.
        SimplifiedAndroidUtils.contextRef = null;
        SimplifiedAndroidUtils.database = null;
        SimplifiedAndroidUtils.receiver = null;
        SimplifiedAndroidUtils.instance = null;
        LocalPushManager.context = null;
        LocalPushManager.helper = null;
        EngineRecord.clear();
    }

    @After
    public void tearDown() {
        if (db != null)
            db.close();
    }

    @Test
    public void initRegistersReceiverOnceAndRegistrationIdReachesEngineAndEndpoint() throws Exception {
        register();
        String id = register(); // onResume after onDestroy runs Init again

        // Counted by action because other receivers are registered too; Init must add only one
        // although it ran twice.
        int receivers = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction(PUSH_ACTION))
                receivers++;
        }
        assertEquals(1, receivers);
        List<EngineRecord.Call> sent = EngineRecord.calls("SimplifiedAndroidUtils.nativeSendRegistrationData");
        // Each Init sends its registration id to the engine, so there are two calls, the second
        // carrying the id just returned.
        assertEquals(2, sent.size());
        assertEquals(id, sent.get(1).args[0]);
        Cursor endpoint = db().rawQuery("SELECT _id, transport, registration_id FROM Endpoint", null);
        // Registering again leaves one Endpoint row, _id 1 with transport gcm, holding the latest
        // id.
        assertEquals(1, endpoint.getCount());
        endpoint.moveToFirst();
        assertEquals(1, endpoint.getInt(0));
        assertEquals("gcm", endpoint.getString(1));
        assertEquals(id, endpoint.getString(2));
        endpoint.close();
        // A copy of the database under the external files dir holds the same id.
        SQLiteDatabase backup = SQLiteDatabase.openDatabase(new File(app.getExternalFilesDir(null), PushDatabaseHelper.DATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(id, DatabaseUtils.stringForQuery(backup, "SELECT registration_id FROM Endpoint", null));
        backup.close();

        // The broadcast's JSON reaches the engine unchanged.
        app.sendBroadcast(new Intent(PUSH_ACTION).putExtra("get_broadcast_push", "{\"a\":1}"));
        ShadowLooper.idleMainLooper();
        assertEquals("{\"a\":1}", EngineRecord.calls("SimplifiedAndroidUtils.nativeSendPNData").get(0).args[0]);
    }

    @Test
    public void remotePushShowsTitleChoiceAndReachesEngineRepeatsAndDisabledPushesDropped() throws Exception {
        register();
        // Title choice: subject beats title (From Ann), title is used without a subject (Only
        // title), and with neither the title is Notification.
        remotePush("id", "r1", "type", "gift", "body", "Hello", "subject", "From Ann", "title", "T");
        // Unknown customIcon and sound values still post the notification.
        remotePush("id", "r2", "type", "gift", "body", "B2", "title", "Only title", "customIcon", "nope", "sound", "nope");
        remotePush("id", "r3", "type", "gift", "body", "B3");
        // Repeats r3's id and is dropped; r4 has no type and is dropped too.
        remotePush("id", "r3", "type", "gift", "body", "again");
        remotePush("id", "r4", "body", "no type");

        // Sorted by titles(), so the expected list is alphabetical, not posting order.
        assertEquals("[From Ann, Notification, Only title]", titles().toString());
        List<EngineRecord.Call> sent = EngineRecord.calls("SimplifiedAndroidUtils.nativeSendPNData");
        // Each shown push was also sent to the engine as JSON holding its extras.
        assertEquals(3, sent.size());
        JSONObject json = new JSONObject((String) sent.get(0).args[0]);
        assertEquals("Hello", json.getString("body"));
        assertEquals("From Ann", json.getString("subject"));

        // With the enabled preference false, a push neither posts nor reaches the engine.
        Prefs.get(app).edit().putBoolean("enabled", false).commit();
        remotePush("id", "r5", "type", "gift", "body", "off");
        assertEquals(3, titles().size());
        assertEquals(3, EngineRecord.calls("SimplifiedAndroidUtils.nativeSendPNData").size());
    }

    @Test
    public void localAlarmShowsItsPushRemovesRowAndAlarmEmptyBodyShowsNothing() throws Exception {
        register();
        // One minute ahead, so the boot broadcast schedules the rows instead of finding them due.
        long when = System.currentTimeMillis() + 60000;
        store("7", when, "{\"body\":\"Gems are ready\",\"subject\":\"Mine\",\"type\":\"energy\"}");
        store("8", when, "{\"body\":\"\",\"subject\":\"Empty\",\"type\":\"energy\"}");
        // The boot broadcast arms an alarm for each stored row.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();

        // Firing 7's alarm posts its notification, deletes its row and leaves one alarm scheduled.
        fire("7");
        assertEquals("[Mine]", titles().toString());
        assertEquals(0, rows("7"));
        assertEquals(1, alarms().getScheduledAlarms().size());
        // The JSON sent to the engine carries the stored row's lID.
        JSONObject json = new JSONObject((String) EngineRecord.calls("SimplifiedAndroidUtils.nativeSendPNData").get(0).args[0]);
        assertEquals("7", json.getString("lID"));
        // Tapping starts GameActivity with the same lID as an extra.
        Intent started = tap("Gems are ready");
        assertEquals("com.solsatra.android.ANMP.GloftFBHM.GameActivity", started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra("lID"));

        // An empty body shows no notification and the row is kept.
        fire("8");
        assertEquals(1, titles().size());
        assertEquals(1, rows("8"));
    }

    @Test
    public void bootRearmsStoredPushesAndDdmsFlagFiresOneNow() throws Exception {
        long now = System.currentTimeMillis();
        store("9", now + 1000, "{\"body\":\"Now\",\"subject\":\"Nine\",\"type\":\"t\"}");
        store("10", now + 3600000, "{\"body\":\"Later\",\"subject\":\"Ten\",\"type\":\"t\"}");

        // With pn_ddms_flag 1 the broadcast fires the push named by pn_alarm_id at once; row 9 is
        // deleted and nothing is scheduled, not even for row 10.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).putExtra("pn_ddms_flag", "1").putExtra("pn_alarm_id", "9"));
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();
        assertEquals("[Nine]", titles().toString());
        assertEquals(0, rows("9"));
        assertEquals(0, alarms().getScheduledAlarms().size());

        // A plain boot then arms the one remaining row, 10, at its exact stored time as an
        // RTC_WAKEUP alarm.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getScheduledAlarms().get(0);
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(now + 3600000, alarm.triggerAtTime);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The alarm's intent carries the stored JSON as a bundle, with lID and body among its
        // keys.
        Bundle content = shadowOf(alarm.operation).getSavedIntent().getBundleExtra(ALARM_CONTENT);
        assertEquals("10", content.getString("lID"));
        assertEquals("Later", content.getString("body"));
    }

    @Test
    public void tappingPushStartsGameWithExtrasOrBrowsesItsUrl() throws Exception {
        // reply_to becomes the friend_id extra of the game intent; a url makes the tap open a
        // browser view.
        remotePush("id", "t1", "type", "play", "body", "Play with me", "reply_to", "friend42");
        remotePush("id", "t2", "type", "news", "body", "Read", "url", "http://example.com/news");

        Intent game = tap("Play with me");
        assertEquals("com.solsatra.android.ANMP.GloftFBHM.GameActivity", game.getComponent().getClassName());
        assertEquals("friend42", game.getStringExtra("friend_id"));
        // NEW_TASK is needed when an activity is started from outside an activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, game.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent browse = tap("Read");
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("http://example.com/news", browse.getDataString());
        // No component: the view intent is left for the system to resolve.
        assertNull(browse.getComponent());
    }

    // Init as GameActivity.onResume calls it; waits for its registration to reach GCMIntentService and preferences
    private String register() throws Exception {
        SimplifiedAndroidUtils.Init(app);
        // Registration happens in the background, so the started registration service intent is
        // polled for.
        Intent registration = await(() -> shadowOf(app).getNextStartedService());
        final String id = registration.getStringExtra("registration_id");
        // The started service is run by hand through runService.
        runService(registration);
        // Waits until the service has saved the id in preferences, which proves the intent was
        // handled.
        await(() -> id.equals(Prefs.get(app).getString("registration_id", null)) ? id : null);
        return id;
    }

    /**
     * Takes an even count of arguments, alternating extra keys and values.
     */
    private void remotePush(String... keyValues) throws Exception {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName());
        for (int i = 0; i < keyValues.length; i += 2)
            intent.putExtra(keyValues[i], keyValues[i + 1]);
        // The receiver starts GCMIntentService; that started intent is taken and run directly
        // below.
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
        runService(shadowOf(app).getNextStartedService());
    }

    private void runService(Intent intent) {
        // handleIntent runs the service's work on this thread; idling afterwards lets posted UI
        // work, such as notifications, finish.
        Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Polls up to 250 rounds of 20 ms, about 5 s, idling the looper each round; the first non-null
     * result ends the wait, otherwise it fails with timed out.
     */
    private <T> T await(Callable<T> check) throws Exception {
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            T result = check.call();
            if (result != null)
                return result;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<String>();
        for (Notification n : shadowOf(notifications()).getAllNotifications())
            titles.add(n.extras.getString(Notification.EXTRA_TITLE));
        Collections.sort(titles);
        return titles;
    }

    /**
     * Sends the content intent of every notification whose text equals body, then returns the
     * activity it started, or null if none matched.
     */
    private Intent tap(String body) throws Exception {
        for (Notification n : shadowOf(notifications()).getAllNotifications()) {
            if (body.equals(n.extras.getString(Notification.EXTRA_TEXT)))
                n.contentIntent.send();
        }
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Sends the PendingIntent of each scheduled alarm whose ALARM_CONTENT names lID, as if it went
     * off.
     */
    private void fire(String lID) throws Exception {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            if (lID.equals(shadowOf(alarm.operation).getSavedIntent().getBundleExtra(ALARM_CONTENT).getString("lID")))
                alarm.operation.send();
        }
        ShadowLooper.idleMainLooper();
    }

    private void store(String lID, long when, String content) {
        ContentValues values = new ContentValues();
        values.put("pn_alarm_id", lID);
        values.put("creation_time", System.currentTimeMillis());
        values.put("schedule_time", when);
        values.put("message_content", content);
        // Opening and closing the helper once creates the database and its tables, so the raw
        // insert that follows finds a Message table.
        new PushDatabaseHelper(app).getWritableDatabase().close();
        db().insert("Message", null, values);
    }

    private int rows(String lID) {
        Cursor cursor = db().rawQuery("SELECT _id FROM Message WHERE pn_alarm_id=?", new String[] { lID });
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    private SQLiteDatabase db() {
        if (db == null)
            db = SQLiteDatabase.openDatabase(app.getDatabasePath(PushDatabaseHelper.DATABASE_NAME).getPath(), null, 0);
        return db;
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }
}
