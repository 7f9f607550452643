/*
 * Turns the back key during video playback into leaving the video. It clears the playing flag,
 * restores the main view, stops and drops the video view, and calls the page's onErrorJs function.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.view.KeyEvent;
import android.view.View;

final class VideoBackKeyListener implements View.OnKeyListener {
    final VideoPlayerRunnable owner;

    VideoBackKeyListener(VideoPlayerRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Keys other than back return false, so their normal handling continues.
        boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.owner.bridge.activity.isVideoPlaying = false;
            this.owner.bridge.activity.setContentView(this.owner.bridge.activity.mainView);
            this.owner.bridge.activity.videoView.stopPlayback();
            // Clearing the reference after stopping playback leaves the activity holding no
            // stopped video view.
            this.owner.bridge.activity.videoView = null;
            this.owner.bridge.activity.webView.loadUrl("javascript:" + this.owner.onErrorJs + "()");
            consumed = true;
        }
        return consumed;
    }
}
