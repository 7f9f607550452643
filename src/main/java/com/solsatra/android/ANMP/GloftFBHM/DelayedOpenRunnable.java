/*
 * Waits half a second, then reopens SplashScreenActivity with language 0 and the path of an
 * already cached page.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.content.Intent;
import android.util.Log;

import com.solsatra.android.ANMP.GloftFBHM.GLUtils.SUtils;

final class DelayedOpenRunnable implements Runnable
{
	final String filePath;
	
    DelayedOpenRunnable(String filePath) {
        this.filePath = filePath;
    }
    
    @Override
    public final void run() {
        try {
            // Blocks whichever thread runs this for 500 ms before the launch.
            Thread.sleep(500L);
            final Intent intent = new Intent(SUtils.getContext(), SplashScreenActivity.class);
            intent.putExtra("language", 0);
            Log.d("SPLASH_SCREEN", ":::::::: No problem occured while caching. Open Welcome Screen.");
            intent.putExtra("filePath", this.filePath);
            // Paired with filePath so the activity receives the cached page's location.
            intent.putExtra("wasCached", true);
            SUtils.getContext().startActivity(intent);
        }
        catch (Exception ex) {}
    }
}
