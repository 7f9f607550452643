/*
 * Stand-in for Google Play services' GamesClient (obfuscated names as the game calls them). connect() answers on the
 * main thread's next turn, as the real one does: connected (onConnected) unless a test has set connectResult
 * (onConnectionFailed); disconnect() drops an answer not yet given. The signed-in player (same id as PlusClient's
 * current person), achievement steps, unlocks and best scores live in memory; each update answers its listener once
 * with status 0; the show-screens are plain intents. While not connected every call but connect, disconnect, the
 * registers and b() throws IllegalStateException.
 */
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;

import com.google.android.gms.games.achievement.OnAchievementUpdatedListener;
import com.google.android.gms.games.leaderboard.OnLeaderboardScoresLoadedListener;
import com.google.android.gms.games.leaderboard.OnScoreSubmittedListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GamesClient {
    public static final String PLAYER_ID = "112233445566778899000";
    public static final Player PLAYER = new Player("Local Player",
            Uri.parse("content://com.google.android.gms.games.background/images/local/1"));
    public static int connectResult = 0;
    public static final Map<String, Integer> steps = new HashMap<String, Integer>();
    public static final Set<String> unlocked = new HashSet<String>();
    public static final Map<String, Long> scores = new HashMap<String, Long>();
    private boolean connected;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GooglePlayServicesClient.ConnectionCallbacks callbacks;
    private GooglePlayServicesClient.OnConnectionFailedListener failedListener;

    public GamesClient(Context context) {
    }

    public void registerConnectionCallbacks(GooglePlayServicesClient.ConnectionCallbacks listener) {
        callbacks = listener;
    }

    public void registerConnectionFailedListener(GooglePlayServicesClient.OnConnectionFailedListener listener) {
        failedListener = listener;
    }

    public void connect() {
        final int result = connectResult;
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

    public String g() {
        checkConnected();
        return PLAYER_ID;
    }

    public Player h() {
        checkConnected();
        return PLAYER;
    }

    public Intent j() {
        checkConnected();
        return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
    }

    public Intent i() {
        checkConnected();
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
    }

    public Intent a(String leaderboardId) {
        checkConnected();
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                .putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId);
    }

    public void a(OnAchievementUpdatedListener listener, String id, int numSteps) {
        checkConnected();
        Integer done = steps.get(id);
        steps.put(id, (done == null ? 0 : done) + numSteps);
        listener.onAchievementUpdated(0, id);
    }

    public void a(OnAchievementUpdatedListener listener, String id) {
        checkConnected();
        listener.onAchievementUpdated(0, id);
    }

    public void b(OnAchievementUpdatedListener listener, String id) {
        checkConnected();
        unlocked.add(id);
        listener.onAchievementUpdated(0, id);
    }

    public void a(OnLeaderboardScoresLoadedListener listener, String leaderboardId, int span, int collection, int maxResults) {
        checkConnected();
        listener.onLeaderboardScoresLoaded(0, null, null);
    }

    public void a(OnScoreSubmittedListener listener, String leaderboardId, long score) {
        checkConnected();
        Long best = scores.get(leaderboardId);
        scores.put(leaderboardId, best == null ? score : Math.max(best, score));
        listener.onScoreSubmitted(0, null);
    }

    private void checkConnected() {
        if (!connected) {
            throw new IllegalStateException("Not connected. Call connect() first.");
        }
    }
}
