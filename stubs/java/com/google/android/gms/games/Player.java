/* Stand-in for Google Play services' games Player (obfuscated names: b() display name, d() icon). */
package com.google.android.gms.games;

import android.net.Uri;

public class Player {
    private final String name;
    private final Uri icon;

    Player(String name, Uri icon) {
        this.name = name;
        this.icon = icon;
    }

    public String b() {
        return name;
    }

    public Uri d() {
        return icon;
    }
}
