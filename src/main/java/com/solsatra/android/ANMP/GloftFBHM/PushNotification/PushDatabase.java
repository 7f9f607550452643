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

    public PushDatabase(Context paramContext)
    {
        messageColumns = new String[] { "_id", "pn_alarm_id", "creation_time", "schedule_time", "message_group", "type", "message_content" };
        endpointColumns = new String[] { "_id", "transport", "registration_id" };
        dbHelper = new PushDatabaseHelper(paramContext);
    }

    private void closeHelper()
    {
        try
        {
            dbHelper.close();
            return;
        }
        catch (Exception localException)
        {
        }
    }

    public final void deleteByColumn(String paramString1, String paramString2)
    {
        try
        {
            database.delete("Message", paramString1 + "=?", new String[] { paramString2 });
            return;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }

    public final void insertMessage(ContentValues paramContentValues)
    {
        try
        {
            long l = database.insert("Message", null, paramContentValues);
            Cursor localCursor = database.query("Message", messageColumns, "_id = " + l, null, null, null, null);
            localCursor.moveToFirst();
            localCursor.close();
            return;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }

    public final void open()
    {
        try
        {
            database = dbHelper.getWritableDatabase();
            return;
        }
        catch (SQLException localSQLException)
        {
            localSQLException.printStackTrace();
        }
    }

    public final void replaceEndpoint(ContentValues paramContentValues)
    {
        try
        {
            database.replace("Endpoint", null, paramContentValues);
            return;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }
}
