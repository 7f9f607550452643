/* Stand-in for Google Play services' LeaderboardScoreBuffer (a type only; the game never reads it). */
package com.google.android.gms.games.leaderboard;

public class LeaderboardScoreBuffer {
}
