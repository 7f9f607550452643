/*
 * Starts the ad video once the player is ready, first removing the loading dialog if the user has
 * not already cancelled it.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.app.ProgressDialog;
import android.media.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final ProgressDialog dialog;

    final VideoPlayerSetupRunnable setupRunnable;

    VideoPreparedListener(VideoPlayerSetupRunnable videoPlayerSetupRunnable, ProgressDialog progressDialog) {
        this.setupRunnable = videoPlayerSetupRunnable;
        this.dialog = progressDialog;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.setupRunnable.jsInterface.adServerVideos.videoView.start();
    }
}
