/*
 * Handles a playback error. It dismisses the loading dialog if it is still up, clears
 * isVideoPlaying, puts mainView back as the content, and drops videoView. Finally it calls the
 * page's JavaScript function named by onErrorJs.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.app.ProgressDialog;
import android.media.MediaPlayer;

final class FreemiumVideoErrorListener implements MediaPlayer.OnErrorListener {
    final VideoPlayerRunnable task;
    final ProgressDialog dialog;

    FreemiumVideoErrorListener(VideoPlayerRunnable task, ProgressDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        task.bridge.activity.isVideoPlaying = false;
        task.bridge.activity.setContentView(task.bridge.activity.mainView);
        task.bridge.activity.videoView = null;
        // The callback name is wrapped as a call: an onErrorJs of "videoFailed" loads
        // "javascript:videoFailed()".
        task.bridge.activity.webView.loadUrl("javascript:" + task.onErrorJs + "()");
        // Returning true marks the error as handled, so VideoView shows no error dialog of its own
        // and the completion listener is not invoked.
        return true;
    }
}
