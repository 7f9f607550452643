/*
 * Passes the connection type from SUtils.CheckConnectionType to native code on each broadcast, but
 * only once connectionCheckEnabled is set; it starts false, so earlier broadcasts are ignored.
 */
package com.solsatra.android.ANMP.GloftFBHM.GLUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkStateReceiver extends BroadcastReceiver
{
    public static boolean connectionCheckEnabled;
    
    static {
        NetworkStateReceiver.connectionCheckEnabled = false;
    }
    
    public NetworkStateReceiver() {
        super();
    }
    
    public static native void setConnectionType(final int connectionType);
    
    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (NetworkStateReceiver.connectionCheckEnabled) {
            setConnectionType(SUtils.CheckConnectionType());
        }
    }
}
