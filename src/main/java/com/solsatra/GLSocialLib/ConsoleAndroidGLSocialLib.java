/*
 * Forwards messages to the Android log under one tag at debug, info, verbose, warning or error
 * level; concatenating with an empty string turns a null message into the text "null".
 */
package com.solsatra.GLSocialLib;

import android.util.Log;

public class ConsoleAndroidGLSocialLib
{
    private static final String TAG = "GLSocialLib";

    public static void Log_Debug(String message)
    {
        Log.d(TAG, "" + message);
    }

    public static void Log_Info(String message)
    {
        Log.i(TAG, "" + message);
    }

    public static void Log_Verbose(String message)
    {
        Log.v(TAG, "" + message);
    }

    public static void Log_Minor_Error(String message)
    {
        Log.w(TAG, "" + message);
    }

    public static void Log_Major_Error(String message)
    {
        Log.e(TAG, "" + message);
    }
}
