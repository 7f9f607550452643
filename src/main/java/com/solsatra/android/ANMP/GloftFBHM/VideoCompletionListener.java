/*
 * Called when the ad video ends. It hides the loading dialog if it is still up, clears the playing
 * flag, restores mainView, and calls the page's completion function by name.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.app.ProgressDialog;
import android.media.MediaPlayer;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final ProgressDialog dialog;

    final VideoPlayerSetupRunnable setupRunnable;

    VideoCompletionListener(VideoPlayerSetupRunnable videoPlayerSetupRunnable, ProgressDialog progressDialog) {
        this.setupRunnable = videoPlayerSetupRunnable;
        this.dialog = progressDialog;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // The dialog may already be gone, having been dismissed by the prepared listener or
        // cancelled by the user.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.setupRunnable.jsInterface.adServerVideos.isPlayingVideo = false;
        this.setupRunnable.jsInterface.adServerVideos.setContentView(this.setupRunnable.jsInterface.adServerVideos.mainView);
        this.setupRunnable.jsInterface.adServerVideos.webView.loadUrl("javascript:" + this.setupRunnable.onCompletionJs + "()");
    }
}
