/*
 * Runs when the video finishes. It closes the progress dialog if it is still up, clears the
 * playing flag, puts the main view back and calls the page's JavaScript function named by
 * onCompletionJs.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.app.ProgressDialog;
import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoPlayerRunnable owner;
    final ProgressDialog progressDialog;

    PlaybackCompletionListener(VideoPlayerRunnable owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        // The dialog is dismissed only while it is showing, so a dialog that is already closed is
        // left alone.
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.owner.bridge.activity.isVideoPlaying = false;
        this.owner.bridge.activity.setContentView(this.owner.bridge.activity.mainView);
        this.owner.bridge.activity.webView.loadUrl("javascript:" + this.owner.onCompletionJs + "()");
    }
}
