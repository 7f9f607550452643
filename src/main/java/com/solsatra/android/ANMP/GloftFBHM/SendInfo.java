/*
 * Keeps the Context passed to setContext in a static field, replacing any earlier one.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.content.Context;

public class SendInfo {
    static Context context = null;

    public static void setContext(Context c) {
        context = c;
    }
}
