/*
 * Accesses the private "push_prefs" preferences file. isEnabled reads the "enabled" flag, which
 * counts as true when it has never been stored.
 */
package com.solsatra.android.ANMP.GloftFBHM.PushNotification;

import android.content.Context;
import android.content.SharedPreferences;

public final class Prefs {
    static final String NAME = "push_prefs";

    static SharedPreferences get(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean isEnabled(Context context) {
        return get(context).getBoolean("enabled", true);
    }
}
