/*
 * Part of the Google Play services stand-ins: the connection that GamesClient and PlusClient share. connect() answers
 * on the main thread's next turn, as the real clients do: connected (onConnected) for result 0, else
 * onConnectionFailed; disconnect() drops an answer not yet given. While not connected, checkConnected() throws
 * IllegalStateException.
 */
package com.google.android.gms.common;

import android.os.Handler;
import android.os.Looper;

public class ConnectingClient {
    private boolean connected;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GooglePlayServicesClient.ConnectionCallbacks callbacks;
    private GooglePlayServicesClient.OnConnectionFailedListener failedListener;

    public void registerConnectionCallbacks(GooglePlayServicesClient.ConnectionCallbacks listener) {
        callbacks = listener;
    }

    public void registerConnectionFailedListener(GooglePlayServicesClient.OnConnectionFailedListener listener) {
        failedListener = listener;
    }

    protected void connect(final int result) {
        handler.post(() -> {
            connected = result == 0;
            if (connected && callbacks != null) {
                callbacks.onConnected(null);
            } else if (!connected && failedListener != null) {
                failedListener.onConnectionFailed(new ConnectionResult(result));
            }
        });
    }

    public void disconnect() {
        handler.removeCallbacksAndMessages(null);
        connected = false;
    }

    public boolean b() {
        return connected;
    }

    protected void checkConnected() {
        if (!connected) {
            throw new IllegalStateException("Not connected. Call connect() first.");
        }
    }
}
