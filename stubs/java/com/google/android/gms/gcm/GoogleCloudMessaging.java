/*
 * Stand-in for Google Play services' com.google.android.gms.gcm.GoogleCloudMessaging: register() makes a
 * registration id locally (no GCM server) and delivers it as the REGISTRATION broadcast, as GCM does.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    public String register(String... senderIds) throws IOException {
        if (context == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        String registrationId = UUID.randomUUID().toString();
        Intent intent = new Intent("com.google.android.c2dm.intent.REGISTRATION");
        intent.setPackage(context.getPackageName());
        intent.addCategory(context.getPackageName());
        intent.putExtra("registration_id", registrationId);
        context.sendBroadcast(intent);
        return registrationId;
    }
}
