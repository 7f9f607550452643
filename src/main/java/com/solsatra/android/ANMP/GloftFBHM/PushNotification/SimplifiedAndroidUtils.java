/*
 * Static push-notification helpers. Init keeps a weak reference to the caller's context, opens the
 * push database and registers the broadcast receiver once each on the application context, and
 * starts a registration task on every call. generateNotification posts a big-text notification
 * whose tap fires an intent built by getLaunchIntent. AddEndpointRecordToDB stores a registration
 * id and then copies the database file to a backup folder. Methods that need a context outside
 * Init go through context(), which falls back to LocalPushManager.context once the weak reference
 * is empty.
 */
package com.solsatra.android.ANMP.GloftFBHM.PushNotification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import com.solsatra.android.ANMP.GloftFBHM.installer.GameInstaller;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

public class SimplifiedAndroidUtils {

    /**
     * Weak, so holding it here does not keep an activity alive; it is read through context()
     * rather than directly.
     */
    static WeakReference<Context> contextRef;
    static PushDatabase database;
    static PushReceiver receiver;
    static SimplifiedAndroidUtils instance;
    static Context notifyContext;
    static boolean tokenReady = false;
    /**
     * Seeded from the current time in seconds and bumped once per notification, so ids within one
     * process run never repeat; seeded at 1000, the first two notifications get ids 1000 and 1001.
     */
    private static int pushId = (int) (System.currentTimeMillis() / 1000);

    public static boolean hasCustomIcon;
    public static String customIcon;
    public static boolean useCustomSound;
    public static String customSoundName;

    GoogleCloudMessaging gcm;

    public static native void nativeSendRegistrationData(String registrationId);

    public static native void nativeSendPNData(String json);

    /**
     * The null checks make repeated calls open the database and register the receiver only once,
     * while the context reference is replaced and a new registration task starts on every call.
     */
    public static void Init(Context context) {
        contextRef = new WeakReference<Context>(context);
        // The application context outlives any activity, so the database and receiver tied to it
        // stay valid after the calling activity is destroyed.
        Context app = context.getApplicationContext();
        if (database == null) {
            database = new PushDatabase(app);
            database.open();
        }
        if (receiver == null) {
            receiver = new PushReceiver();
            IntentFilter filter = new IntentFilter("com.solsatra.android.ANMP.GloftFBHM_pushbroadcast");
            app.registerReceiver(receiver, filter);
        }
        if (instance == null)
            instance = new SimplifiedAndroidUtils();
        new GcmRegistrationTask(instance).execute(new Bundle());
    }

    // no push type is blocked
    public static boolean isTypeBlock(String type) {
        return false;
    }

    /**
     * A non-empty url opens that address with a view intent; a null or empty url instead targets
     * GameActivity by class name and carries the given extras.
     */
    public static Intent getLaunchIntent(Context context, String message, String type, String url, Bundle extras) {
        Intent intent;
        if (url != null && url.length() > 0) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else {
            intent = new Intent();
            intent.setClassName(context, "com.solsatra.android.ANMP.GloftFBHM.GameActivity");
            intent.putExtras(extras);
        }
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from outside an existing task, as happens
        // when the notification is tapped.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void generateNotification(Context context, String message, String title, String type, Intent launch) {
        notifyContext = context;
        // The same id serves as notification id and PendingIntent request code, so each
        // notification gets its own pending intent and FLAG_UPDATE_CURRENT does not rewrite the
        // extras of earlier notifications.
        int id = pushId++;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent pending = PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_UPDATE_CURRENT);
        manager.notify(id, new BigTextPushBuilder(context).configure(message, title, 2130837623, System.currentTimeMillis(), pending));
    }

    public static void setTokenReady() {
        tokenReady = true;
    }

    /**
     * Creates and opens the database on first use if Init has not run, using context(). The row
     * key is fixed at 1, so every call writes the same endpoint record, and the backup copy is
     * refreshed afterwards.
     */
    public static void AddEndpointRecordToDB(String regId) {
        if (database == null) {
            database = new PushDatabase(context());
            database.open();
        }
        ContentValues values = new ContentValues();
        values.put("_id", 1);
        values.put("transport", "gcm");
        values.put("registration_id", regId);
        database.replaceEndpoint(values);
        BackupDatabase();
    }

    // copies the push database into the game's data folder (the folder of GameActivity.initGame / GameInstaller)
    static void BackupDatabase() {
        try {
            Context context = context();
            // An empty or missing SDFolder preference falls back to the app's external files
            // directory.
            String folder = context.getSharedPreferences(GameInstaller.mPreferencesName, Context.MODE_PRIVATE).getString("SDFolder", "");
            if (folder.length() == 0)
                folder = context.getExternalFilesDir(null).getPath(); // "/sdcard/Android/data/<pkg>/files" on a device
            // Creates the folder and any missing parents before the output stream opens a file
            // inside it.
            new File(folder).mkdirs();
            try (InputStream in = new FileInputStream(context.getDatabasePath(PushDatabaseHelper.DATABASE_NAME));
                    OutputStream out = new FileOutputStream(new File(folder, PushDatabaseHelper.DATABASE_NAME))) {
                // Copies in 4096-byte chunks until read returns -1 at end of file;
                // try-with-resources closes both streams even when a write fails, and any
                // exception ends the backup without reaching the caller.
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0;)
                    out.write(buffer, 0, n);
            }
        } catch (Exception e) {
        }
    }

    /**
     * A null context or id is ignored; commit writes the preference synchronously before
     * returning.
     */
    static void setGCMRegistrationId(Context context, String registrationId) {
        if (context == null || registrationId == null)
            return;
        Prefs.get(context).edit().putString("registration_id", registrationId).commit();
    }

    /**
     * Prefers the context from the weak reference and falls back to LocalPushManager.context when
     * Init never ran or the referent was collected.
     */
    private static Context context() {
        Context context = contextRef != null ? contextRef.get() : null;
        return context != null ? context : LocalPushManager.context;
    }
}
