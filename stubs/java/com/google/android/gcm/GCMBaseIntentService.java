/*
 * Stand-in for the GCM client library's com.google.android.gcm.GCMBaseIntentService (Google Cloud Messaging,
 * not shipped here): hands RECEIVE intents to onMessage and REGISTRATION intents to a(registrationId).
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            onMessage(this, intent);
        } else if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction())) {
            a(intent.getStringExtra("registration_id"));
        }
    }

    protected abstract void onMessage(Context context, Intent intent);

    protected void a(String registrationId) {
    }

    public void b() {
    }

    protected void a(Context context) {
    }

    protected void a() {
    }

    protected boolean onRecoverableError(Context context, String errorId) {
        return true;
    }
}
