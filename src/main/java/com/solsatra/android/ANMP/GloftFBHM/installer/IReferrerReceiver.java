/*
 * Stores the install referrer from the broadcast in the private ReferrerPrefs file, then sends the
 * tracking ping. getReferrer reads it back and gives "" when nothing is stored.
 */
package com.solsatra.android.ANMP.GloftFBHM.installer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsatra.android.ANMP.GloftFBHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftFBHM.GLUtils.Tracking;

public class IReferrerReceiver extends BroadcastReceiver {
    private static final String PREFS_NAME = "ReferrerPrefs";

    public static String getReferrer(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString("referrer", "");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // commit writes to disk before returning, so the value outlasts the receiver. A missing
        // extra puts null, which removes the key, so getReferrer then gives "".
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("referrer", intent.getStringExtra("referrer")).commit();
        // the ping reads it through SUtils' context and Tracking's device fields, which a game not started has not set yet
        if (SUtils.getContext() == null) {
            // Uses the application context, because the receiver's context is valid only during
            // onReceive.
            SUtils.setContext(context.getApplicationContext());
            Tracking.init();
        }
        Tracking.SendInstallReferrer();
    }
}
