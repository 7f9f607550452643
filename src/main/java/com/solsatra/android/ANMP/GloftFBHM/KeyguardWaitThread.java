/*
 * Thread that spins while the lock screen restricts input. It then posts a runnable to the videos
 * activity's UI thread, which resumes the video and the page.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.app.KeyguardManager;
import android.content.Context;

final class KeyguardWaitThread extends Thread {

    final AdServerVideos videos;

    KeyguardWaitThread(AdServerVideos adServerVideos) {
        this.videos = adServerVideos;
    }

    @Override
    public final void run() {
        KeyguardManager keyguardManager = (KeyguardManager) this.videos.getSystemService(Context.KEYGUARD_SERVICE);
        // Wait until the lock screen is dismissed before resuming playback
        while (keyguardManager.inKeyguardRestrictedInputMode()) {
        }
        this.videos.runOnUiThread(new ResumeWebViewRunnable(this));
    }
}
