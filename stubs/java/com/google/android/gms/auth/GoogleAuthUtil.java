/* Stand-in for Google Play services' GoogleAuthUtil: tokens are made locally; invalidating one changes nothing here. */
package com.google.android.gms.auth;

import android.content.Context;

import java.util.UUID;

public class GoogleAuthUtil {
    public static String getToken(Context context, String accountName, String scope) {
        return "ya29.local-" + UUID.randomUUID();
    }

    public static void invalidateToken(Context context, String token) {
    }
}
