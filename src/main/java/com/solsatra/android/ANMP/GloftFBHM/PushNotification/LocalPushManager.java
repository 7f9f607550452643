/*
 * Reads stored local push messages (id, time, JSON content) from the Message table and turns them
 * into broadcasts to LocalPushReceiver. LoadAlarmInfo schedules them all as wake-up alarms,
 * TriggerAlarm sends one at once, and CancelAlarm removes a scheduled one. Init must run first to
 * set the Context, and the database helper is created on the first query.
 */
package com.solsatra.android.ANMP.GloftFBHM.PushNotification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import java.util.Iterator;

import org.json.JSONObject;

// the stored local pushes are the Message rows; each is armed as an alarm to LocalPushReceiver
final class LocalPushManager {
    static Context context;
    static PushDatabaseHelper helper;

    static void Init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    static void LoadAlarmInfo() throws Exception {
        Cursor cursor = query(null, null);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        while (cursor.moveToNext()) {
            // Column 0 is the id, 1 the trigger time in epoch milliseconds for RTC_WAKEUP, and 2
            // the JSON content, following the projection in query.
            alarmManager.set(AlarmManager.RTC_WAKEUP, cursor.getLong(1), alarmPending(cursor.getString(0), alarmIntent(cursor.getString(0), cursor.getString(2))));
        }
        cursor.close();
    }

    static void TriggerAlarm(String id) throws Exception {
        Cursor cursor = query("pn_alarm_id=?", new String[] { id });
        // Sends immediately without scheduling; an unknown id sends nothing.
        if (cursor.moveToFirst())
            context.sendBroadcast(alarmIntent(id, cursor.getString(2)));
        cursor.close();
    }

    /**
     * Matches the scheduled PendingIntent by request code and target receiver. Extras are not
     * compared, so an intent without content is enough to cancel it.
     */
    static void CancelAlarm(String id) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarmPending(id, new Intent(context, LocalPushReceiver.class)));
    }

    private static Cursor query(String selection, String[] args) {
        if (helper == null)
            helper = new PushDatabaseHelper(context);
        return helper.getReadableDatabase().query("Message", new String[] { "pn_alarm_id", "schedule_time", "message_content" }, selection, args, null, null, null);
    }

    // message_content is a JSON object of the alarm_content keys (body, subject, type, url, customIcon, sound)
    private static Intent alarmIntent(String id, String content) throws Exception {
        Bundle data = new Bundle();
        JSONObject json = new JSONObject(content);
        for (Iterator<String> iter = json.keys(); iter.hasNext();) {
            String key = iter.next();
            // Each JSON key becomes a String extra in the bundle.
            data.putString(key, json.getString(key));
        }
        // Set after the JSON keys, so lID overrides a content key of the same name.
        data.putString("lID", id);
        Intent intent = new Intent(context, LocalPushReceiver.class);
        intent.putExtra(context.getPackageName() + ".alarm_content", data);
        return intent;
    }

    // PendingIntents ignore extras: the request code comes from the lID
    private static PendingIntent alarmPending(String id, Intent intent) {
        // Different ids with equal hashCode share a request code, and FLAG_UPDATE_CURRENT makes
        // the later one replace the earlier one's extras.
        return PendingIntent.getBroadcast(context, id.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
