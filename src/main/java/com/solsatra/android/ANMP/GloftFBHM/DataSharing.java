/*
 * Holds one static Context, set by init and null until then, and declares a native init entry
 * point.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.content.Context;

public class DataSharing {
    private static Context context = null;

    public static Context getContext() {
        return context;
    }

    public static void init(Context c) {
        context = c;
    }

    public static native void doNativeInit();
}
