/*
 * Stand-in for Google Play services' GoogleAuthUtil: tokens are made locally; invalidating one changes nothing here.
 * As the real one, getToken declares its checked exceptions and refuses the main thread, where it would block.
 */
package com.google.android.gms.auth;

import android.content.Context;
import android.os.Looper;

import java.io.IOException;
import java.util.UUID;

public class GoogleAuthUtil {
    public static String getToken(Context context, String accountName, String scope) throws IOException, GoogleAuthException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("calling this from your main thread can lead to deadlock");
        }
        return "ya29.local-" + UUID.randomUUID();
    }

    public static void invalidateToken(Context context, String token) {
    }
}
