/*
 * Stand-in for the Facebook Android SDK 3.x Session. No login screen: openForRead signs in at once with a locally made
 * token and the requested permissions (a test sets "cancel" to play a user who refuses: CLOSED_LOGIN_FAILED). New
 * permissions are granted at once (OPENED_TOKEN_UPDATED) to an open session only (a session that is not open stays as it
 * is and its callbacks hear the refusal as an error); as in the SDK, a read request refuses publish permissions;
 * here a publish request also refuses read permissions. Each distinct callback hears each change once.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class Session {
    /**
     * getApplicationId always returns this fixed id and Builder ignores its Context, whereas the
     * SDK reads the application id from the app's metadata.
     */
    public static final String APPLICATION_ID = "100000000000001";
    public static boolean cancel = false;
    private static Session activeSession;

    private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
    private final List<String> permissions = new ArrayList<String>();
    private SessionState state = SessionState.CREATED;
    private String accessToken;
    private Date expirationDate;

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    public static void setActiveSession(Session session) {
        activeSession = session;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public List<String> getPermissions() {
        return new ArrayList<String>(permissions);
    }

    public String getApplicationId() {
        return APPLICATION_ID;
    }

    public SessionState getState() {
        return state;
    }

    public boolean isOpened() {
        return state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED;
    }

    public boolean isClosed() {
        return state == SessionState.CLOSED || state == SessionState.CLOSED_LOGIN_FAILED;
    }

    public void addCallback(StatusCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void open(AccessToken token, StatusCallback callback) {
        addCallback(callback);
        accessToken = token.token;
        expirationDate = token.expires;
        if (token.permissions != null) {
            permissions.addAll(token.permissions);
        }
        change(SessionState.OPENED);
    }

    public void openForRead(OpenRequest request) {
        addCallback(request.callback);
        if (cancel) {
            change(SessionState.CLOSED_LOGIN_FAILED);
            return;
        }
        accessToken = "local-" + UUID.randomUUID();
        expirationDate = new Date(System.currentTimeMillis() + 60L * 24 * 3600 * 1000);
        if (request.permissions != null) {
            permissions.addAll(request.permissions);
        }
        change(SessionState.OPENED);
    }

    public void requestNewReadPermissions(NewPermissionsRequest request) {
        grant(request.permissions, false);
    }

    public void requestNewPublishPermissions(NewPermissionsRequest request) {
        grant(request.permissions, true);
    }

    public void closeAndClearTokenInformation() {
        accessToken = null;
        permissions.clear();
        change(SessionState.CLOSED);
    }

    /**
     * Always false here; the SDK returns true and finishes a pending login when the request code
     * belongs to its own login activity.
     */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    private void grant(List<String> asked, boolean publish) {
        // The SDK throws UnsupportedOperationException for a session that is not open; this stub
        // throws nothing here, keeps the current state and passes a FacebookException to the
        // callbacks instead.
        if (!isOpened()) {
            change(state, new FacebookException("Session: new permissions asked of a session that is not open"));
            return;
        }
        asked = asked == null ? new ArrayList<String>() : asked;
        for (String permission : asked) {
            boolean isPublish = permission.startsWith("publish") || permission.startsWith("manage")
                    || Arrays.asList("ads_management", "create_event", "rsvp_event").contains(permission);
            if (isPublish != publish) {
                throw new FacebookException("Cannot pass a " + (isPublish ? "publish" : "read") + " permission (" + permission
                        + ") to a request for " + (publish ? "publish" : "read") + " authorization");
            }
        }
        permissions.addAll(asked);
        change(SessionState.OPENED_TOKEN_UPDATED);
    }

    private void change(SessionState newState) {
        change(newState, null);
    }

    private void change(SessionState newState, Exception exception) {
        state = newState;
        for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
            callback.call(this, newState, exception);
        }
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Session build() {
            return new Session();
        }
    }

    public static class NewPermissionsRequest {
        final List<String> permissions;

        public NewPermissionsRequest(Activity activity, List<String> permissions) {
            this.permissions = permissions;
        }
    }

    public static class OpenRequest {
        List<String> permissions;
        StatusCallback callback;

        public OpenRequest(Activity activity) {
        }

        public OpenRequest setPermissions(List<String> permissions) {
            this.permissions = permissions;
            return this;
        }

        public OpenRequest setCallback(StatusCallback callback) {
            this.callback = callback;
            return this;
        }
    }
}
