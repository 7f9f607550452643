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
        if (SUtils.getContext() == null) SUtils.setContext(context);
        SUtils.setPreference("referrer", intent.getStringExtra("referrer"), PREFS_NAME);
        Tracking.SendInstallReferrer();
    }
}
