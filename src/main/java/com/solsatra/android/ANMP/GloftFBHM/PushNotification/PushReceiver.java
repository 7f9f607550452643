/*
 * Forwards the "get_broadcast_push" string extra of each received broadcast to native code; when
 * the extra is absent, null is passed.
 */
package com.solsatra.android.ANMP.GloftFBHM.PushNotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PushReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        SimplifiedAndroidUtils.nativeSendPNData(intent.getStringExtra("get_broadcast_push"));
    }
}
