/*
 * Abstract holder for a notification's inputs: subclasses fill these package-visible fields in
 * configure and turn them into a Notification in build, with autoCancel starting true.
 */
package com.solsatra.android.ANMP.GloftFBHM.PushNotification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

abstract class PushBuilder {
    Context context;
    String text;
    String title;
    int iconId;
    long when;
    PendingIntent contentIntent;
    boolean autoCancel = true;

    PushBuilder(Context context) {
        this.context = context;
    }

    public abstract Notification configure(String text, String title, int iconId, long when, PendingIntent contentIntent);

    public abstract Notification build();
}
