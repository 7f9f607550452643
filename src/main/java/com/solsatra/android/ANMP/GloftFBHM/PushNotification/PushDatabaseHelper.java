/*
 * Creates the SQLite file push.db at schema version 1 with two tables: Message rows hold an alarm
 * id, creation and schedule times, a group, a type and content, and Endpoint rows hold a transport
 * and a registration id. SQLiteOpenHelper calls onCreate only when the file does not exist yet.
 */
package com.solsatra.android.ANMP.GloftFBHM.PushNotification;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class PushDatabaseHelper extends SQLiteOpenHelper {
    static final String DATABASE_NAME = "push.db";

    PushDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
        setWriteAheadLoggingEnabled(false); // BackupDatabase copies the single file
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // message_group has no declared type, so SQLite keeps each value with whatever type it was
        // given.
        db.execSQL("CREATE TABLE Message (_id INTEGER PRIMARY KEY AUTOINCREMENT, pn_alarm_id TEXT, creation_time INTEGER, schedule_time INTEGER, message_group, type TEXT, message_content TEXT)");
        db.execSQL("CREATE TABLE Endpoint (_id INTEGER PRIMARY KEY, transport TEXT, registration_id TEXT)");
    }

    /**
     * Called only when the version passed to super exceeds the file's version; at version 1 it is
     * not reached.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
