/*
 * Opens EventNewActivity for a cached file after a 500 ms pause. The intent is started from the
 * SUtils context with language 0, the given filePath and wasCached set to true. Any failure,
 * including an interrupted sleep, is swallowed.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.content.Intent;

import com.solsatra.android.ANMP.GloftFBHM.GLUtils.SUtils;

final class StartActivityRunnable implements Runnable {
    final String filePath;

    StartActivityRunnable(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public final void run() {
        try {
            // The sleep blocks whichever thread runs this, so it belongs on a background thread.
            Thread.sleep(500L);
            Intent intent = new Intent(SUtils.getContext(), EventNewActivity.class);
            intent.putExtra("language", 0);
            intent.putExtra("filePath", filePath);
            intent.putExtra("wasCached", true);
            SUtils.getContext().startActivity(intent);
        } catch(Exception e)
        {
            //Empty...	
        }
    }
}
