/*
 * Static facade whose three calls can come in any order, since none depends on another having run;
 * Init overwrites any earlier Context.
 */
package com.solsatra.android.ANMP.GloftFBHM.utils;

import android.app.Activity;
import android.content.Context;

// keeps the context; activityStart and activityStop send nothing
public class GoogleAnalyticsTracker {
    static Context context = null;

    public static void Init(Context c) {
        context = c;
    }

    public static void activityStart(Activity activity) {
    }

    public static void activityStop(Activity activity) {
    }
}
