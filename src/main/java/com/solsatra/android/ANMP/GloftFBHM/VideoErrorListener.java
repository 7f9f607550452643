/*
 * Called when the ad video fails. It hides the loading dialog if shown, leaves the video screen,
 * drops the player, and calls the page function named by onErrorJs.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.app.ProgressDialog;
import android.media.MediaPlayer;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final ProgressDialog dialog;

    final VideoPlayerSetupRunnable setupRunnable;

    VideoErrorListener(VideoPlayerSetupRunnable videoPlayerSetupRunnable, ProgressDialog progressDialog) {
        this.setupRunnable = videoPlayerSetupRunnable;
        this.dialog = progressDialog;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.setupRunnable.jsInterface.adServerVideos.isPlayingVideo = false;
        this.setupRunnable.jsInterface.adServerVideos.setContentView(this.setupRunnable.jsInterface.adServerVideos.mainView);
        // videoView is cleared here, unlike on completion, so a later resume skips the video.
        this.setupRunnable.jsInterface.adServerVideos.videoView = null;
        this.setupRunnable.jsInterface.adServerVideos.webView.loadUrl("javascript:" + this.setupRunnable.onErrorJs + "()");
        // Returning true marks the error as handled, so the player's default error handling does
        // not run.
        return true;
    }
}
