/* Stand-in for Google Play services' AchievementBuffer (b() closes it). */
package com.google.android.gms.games.achievement;

public class AchievementBuffer {
    public void b() {
    }
}
