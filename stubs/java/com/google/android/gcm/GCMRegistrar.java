/*
 * Stand-in for the GCM client library's com.google.android.gcm.GCMRegistrar: there is no app server, so
 * the device is never registered on it.
 */
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {

    public static boolean isRegisteredOnServer(Context context) {
        return false;
    }
}
