/*
 * Stand-in for the Facebook Android SDK 3.x WebDialog. No screen: show() completes at once as a user who accepts
 * (feed: post_id; requests: request and to[0..n-1] from the "to" parameter). A test sets "cancel" to play a user who
 * closes it (FacebookOperationCanceledException). A session that is not open is refused as an error (FacebookException).
 */
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

public class WebDialog {
    public static boolean cancel = false;
    private static int counter = 0;

    private final String action;
    private final Bundle parameters;
    private final OnCompleteListener listener;
    private final Session session;

    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    WebDialog(String action, Bundle parameters, OnCompleteListener listener, Session session) {
        this.action = action;
        this.parameters = parameters;
        this.listener = listener;
        this.session = session;
    }

    public void show() {
        // With no listener, show() returns before doing anything, whereas the SDK still shows the
        // dialog.
        if (listener == null) {
            return;
        }
        if (session == null || !session.isOpened()) {
            listener.onComplete(null, new FacebookException("WebDialog: the session is not open"));
            return;
        }
        if (cancel) {
            listener.onComplete(null, new FacebookOperationCanceledException());
            return;
        }
        Bundle values = new Bundle();
        String id = String.valueOf(++counter);
        if (action.equals("feed")) {
            values.putString("post_id", Session.APPLICATION_ID + "_" + id);
        } else {
            values.putString("request", id);
            String[] to = parameters.getString("to", "").split(",");
            for (int i = 0; i < to.length; i++) {
                values.putString("to[" + i + "]", to[i].trim());
            }
        }
        listener.onComplete(values, null);
    }

    public static class BuilderBase {
        private final String action;
        private final Bundle parameters;
        private final Session session;
        private OnCompleteListener listener;

        BuilderBase(String action, Bundle parameters, Session session) {
            this.action = action;
            this.parameters = parameters;
            this.session = session;
        }

        public BuilderBase setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return this;
        }

        public WebDialog build() {
            return new WebDialog(action, parameters, listener, session);
        }
    }

    public static class FeedDialogBuilder extends BuilderBase {
        public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
            super("feed", parameters, session);
        }
    }

    public static class RequestsDialogBuilder extends BuilderBase {
        public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
            super("apprequests", parameters, session);
        }
    }
}
