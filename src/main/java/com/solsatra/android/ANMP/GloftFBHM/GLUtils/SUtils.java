/*
 * Static helpers around one shared Context: connectivity checks via ConnectivityManager, free disk
 * space via StatFs, SharedPreferences access by file name, and posting to the main thread.
 * setContext must be called before the Context-based helpers; the preference helpers need it
 * non-null.
 */
package com.solsatra.android.ANMP.GloftFBHM.GLUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;

public class SUtils {
    private static Context context;
    private static boolean storageReady = false;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context c) {
        context = c;
    }

    /**
     * storageReady is set only here, and only when a Context is present.
     */
    public static void init() {
        if (context != null) {
            storageReady = true;
        }
    }

    /**
     * Returns 1 or 0 rather than a boolean; 0 also covers a failed lookup.
     */
    public static int hasConnectivity() {
        NetworkInfo info = activeNetwork();
        return (info != null && info.isConnected()) ? 1 : 0;
    }

    /** The active network's type (ConnectivityManager.TYPE_*), -1 when there is none. */
    public static int CheckConnectionType() {
        NetworkInfo info = activeNetwork();
        return (info != null && info.isConnected()) ? info.getType() : -1;
    }

    /**
     * Any exception, including a null Context, yields null, which both callers treat as no
     * network.
     */
    private static NetworkInfo activeNetwork() {
        try {
            return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static long getFreeSpace(String path) {
        try {
            StatFs stat = new StatFs(path);
            // Free bytes are available blocks times block size; for example, 1000 blocks of 4096
            // bytes give 4096000. An invalid path or any error returns 0.
            return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        } catch (Exception e) {
            return 0;
        }
    }

    private static SharedPreferences prefs(String prefsName) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static String getPreferenceString(String key, String def, String prefsName) {
        // Reads through getAll so a value of any stored type becomes text via toString; for
        // example, an int 5 gives "5" where getString would throw on a non-string.
        Object value = prefs(prefsName).getAll().get(key);
        return value == null ? def : value.toString();
    }

    public static String getPreferenceString(String key, String prefsName) {
        return getPreferenceString(key, "", prefsName);
    }

    public static boolean getPreferenceBoolean(String key, boolean def, String prefsName) {
        return prefs(prefsName).getBoolean(key, def);
    }

    /**
     * Booleans and Integers keep their types. Anything else, null included, is stored as its
     * String.valueOf text, so null becomes "null".
     */
    public static void setPreference(String key, Object value, String prefsName) {
        SharedPreferences.Editor editor = prefs(prefsName).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // commit writes synchronously, so the value is persisted when this returns.
        editor.commit();
    }

    public static void removePreference(String key, String prefsName) {
        prefs(prefsName).edit().remove(key).commit();
    }

    public static String getInjectedIGP() {
        return "";
    }

    public static String getInjectedSerialKey() {
        return "";
    }

    /**
     * Posts to the main looper's queue, so the runnable runs later even when called from the main
     * thread.
     */
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
