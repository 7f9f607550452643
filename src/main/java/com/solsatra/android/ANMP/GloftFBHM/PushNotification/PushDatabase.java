/*
 * Stores push messages and push endpoints in SQLite through PushDatabaseHelper, in a "Message"
 * table and an "Endpoint" table. open must run first, because database stays null until
 * getWritableDatabase succeeds. Until then every operation fails inside its own try block and only
 * prints the stack trace. No method rethrows, so callers get no failure signal.
 */
package com.solsatra.android.ANMP.GloftFBHM.PushNotification;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public final class PushDatabase
{
    private PushDatabaseHelper dbHelper;
    private SQLiteDatabase database;
    private String[] endpointColumns;
    private String[] messageColumns;

    public PushDatabase(Context context)
    {
        messageColumns = new String[] { "_id", "pn_alarm_id", "creation_time", "schedule_time", "message_group", "type", "message_content" };
        endpointColumns = new String[] { "_id", "transport", "registration_id" };
        dbHelper = new PushDatabaseHelper(context);
    }

    private void closeHelper()
    {
        try
        {
            dbHelper.close();
            return;
        }
        catch (Exception e)
        {
        }
    }

    public final void deleteByColumn(String column, String value)
    {
        try
        {
            // The column name is concatenated into the where clause while the value is bound as an
            // argument, and every row whose column equals value is removed.
            database.delete("Message", column + "=?", new String[] { value });
            return;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void insertMessage(ContentValues values)
    {
        try
        {
            long rowId = database.insert("Message", null, values);
            // insert returns -1 when the row could not be added, and in that case this query
            // matches no row.
            Cursor cursor = database.query("Message", messageColumns, "_id = " + rowId, null, null, null, null);
            cursor.moveToFirst();
            cursor.close();
            return;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void open()
    {
        try
        {
            database = dbHelper.getWritableDatabase();
            return;
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
    }

    public final void replaceEndpoint(ContentValues values)
    {
        try
        {
            // replace inserts the row, or replaces an existing row that conflicts with it on a
            // unique or primary key.
            database.replace("Endpoint", null, values);
            return;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
