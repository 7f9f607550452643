/*
 * Once the video is prepared, dismisses the loading dialog if it is still showing and starts
 * playback on the activity's videoView, so playback begins only after preparation.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.app.ProgressDialog;
import android.media.MediaPlayer;

final class FreemiumVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoPlayerRunnable task;
    final ProgressDialog dialog;

    FreemiumVideoPreparedListener(VideoPlayerRunnable task, ProgressDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        task.bridge.activity.videoView.start();
    }
}
