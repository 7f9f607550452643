package com.solsatra.android.ANMP.GloftFBHM.PushNotification;

import android.content.Context;

final class DontDisturbPolicy {
    // no quiet-hours window is defined
    static boolean isDontDisturbeTime(Context context) {
        return false;
    }
}
