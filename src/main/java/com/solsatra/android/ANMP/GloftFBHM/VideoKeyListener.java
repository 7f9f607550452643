/*
 * Key listener on the video view that treats Back as a stop by the user. It leaves the video
 * screen, stops and drops the player, and calls the page's error function.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.view.KeyEvent;
import android.view.View;

final class VideoKeyListener implements View.OnKeyListener {

    final VideoPlayerSetupRunnable setupRunnable;

    VideoKeyListener(VideoPlayerSetupRunnable videoPlayerSetupRunnable) {
        this.setupRunnable = videoPlayerSetupRunnable;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Back key stops the video and returns to the web view
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        this.setupRunnable.jsInterface.adServerVideos.isPlayingVideo = false;
        this.setupRunnable.jsInterface.adServerVideos.setContentView(this.setupRunnable.jsInterface.adServerVideos.mainView);
        // stopPlayback must run before videoView is cleared. The page is notified last, after the
        // main view is back.
        this.setupRunnable.jsInterface.adServerVideos.videoView.stopPlayback();
        this.setupRunnable.jsInterface.adServerVideos.videoView = null;
        this.setupRunnable.jsInterface.adServerVideos.webView.loadUrl("javascript:" + this.setupRunnable.onErrorJs + "()");
        return true;
    }
}
