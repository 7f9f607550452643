/*
 * Picks the small icon for push notifications. It uses the drawable named by
 * SimplifiedAndroidUtils.customIcon when hasCustomIcon is set and that name resolves, and
 * otherwise a fixed resource id.
 */
package com.solsatra.android.ANMP.GloftFBHM.PushNotification;

import android.content.Context;

final class PushTheme {
    static int getIcon() {
        if (SimplifiedAndroidUtils.hasCustomIcon) {
            Context context = SimplifiedAndroidUtils.notifyContext;
            int id = context.getResources().getIdentifier(SimplifiedAndroidUtils.customIcon, "drawable", context.getPackageName());
            // getIdentifier returns 0 for an unknown name, so such a name falls through to the
            // fixed id.
            if (id > 0)
                return id;
        }
        return 2130837623;
    }
}
