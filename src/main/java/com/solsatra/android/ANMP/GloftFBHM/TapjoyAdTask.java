/*
 * Runnable that AdLoader runs on the UI thread to request a Tapjoy display ad, with the server's
 * displayAdNotifier as the callback.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import com.tapjoy.TapjoyConnect;

final class TapjoyAdTask implements Runnable
{
    final AdLoader adLoader;

    
    TapjoyAdTask(AdLoader l)
    {
        adLoader = l;
    }

    public final void run()
    {
    			
        TapjoyConnect.getTapjoyConnectInstance().getDisplayAd(adLoader.server.activity, adLoader.server.displayAdNotifier);
        
    }
    		
}
