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

import com.google.android.gms.common.ConnectingClient;

import com.google.android.gms.games.achievement.OnAchievementUpdatedListener;
import com.google.android.gms.games.leaderboard.OnLeaderboardScoresLoadedListener;
import com.google.android.gms.games.leaderboard.OnScoreSubmittedListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GamesClient extends ConnectingClient {
    public static final String PLAYER_ID = "112233445566778899000";
    public static final Player PLAYER = new Player("Local Player",
            Uri.parse("content://com.google.android.gms.games.background/images/local/1"));
    public static int connectResult = 0;
    public static final Map<String, Integer> steps = new HashMap<String, Integer>();
    public static final Set<String> unlocked = new HashSet<String>();
    public static final Map<String, Long> scores = new HashMap<String, Long>();

    public GamesClient(Context context) {
    }

    public void connect() {
        connect(connectResult);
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
}
