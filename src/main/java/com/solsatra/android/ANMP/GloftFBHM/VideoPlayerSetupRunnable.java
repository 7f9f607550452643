/*
 * Builds and starts a full-screen video player for the videos activity, given a URL, two page
 * function names and an optional close image. It swaps the activity's content for a black layout
 * holding a VideoView and shows a cancellable loading dialog. It then wires listeners that share
 * this runnable's fields: prepared starts playback, while completion, error, Back and the close
 * button restore mainView and call back into the page.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

final class VideoPlayerSetupRunnable implements Runnable {

    final AdServerVideos.JSInterface jsInterface;
    /**
     * Close button image; when it is null, no close button is added.
     */
    final Bitmap buttonImage;
    /**
     * Name of the page function called as javascript:<name>() when playback finishes.
     */
    final String onCompletionJs;
    /**
     * Name of the page function called on a player error, on Back and on the close button.
     */
    final String onErrorJs;
    final String videoUrl;

    VideoPlayerSetupRunnable(AdServerVideos.JSInterface jsInterface, String videoUrl, String onErrorJs, String onCompletionJs, Bitmap buttonImage) {
        this.jsInterface = jsInterface;
        this.videoUrl = videoUrl;
        this.onErrorJs = onErrorJs;
        this.onCompletionJs = onCompletionJs;
        this.buttonImage = buttonImage;
    }

    @Override
    public final void run() {
        // The playing flag is set first so that a resume after the lock screen knows to restart
        // the video.
        this.jsInterface.adServerVideos.isPlayingVideo = true;
        this.jsInterface.adServerVideos.videoLayout = new RelativeLayout(this.jsInterface.context);
        this.jsInterface.adServerVideos.videoLayout.setBackgroundColor(Color.BLACK);
        this.jsInterface.adServerVideos.setContentView(this.jsInterface.adServerVideos.videoLayout);
        this.jsInterface.adServerVideos.videoView = new VideoView(this.jsInterface.context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.jsInterface.adServerVideos.videoLayout.addView(this.jsInterface.adServerVideos.videoView, layoutParams);
        // The same dialog is passed to the prepared, error and completion listeners, and each one
        // dismisses it only if it is still shown.
        ProgressDialog progressDialog = ProgressDialog.show(this.jsInterface.adServerVideos, null, this.jsInterface.adServerVideos.getLocalizedString("loading"));
        progressDialog.setCancelable(true);
        // A null media controller means no playback controls are shown over the video.
        this.jsInterface.adServerVideos.videoView.setMediaController(null);
        this.jsInterface.adServerVideos.videoView.setVideoURI(Uri.parse(this.videoUrl));
        this.jsInterface.adServerVideos.videoView.requestFocus();
        this.jsInterface.adServerVideos.videoView.setOnPreparedListener(new VideoPreparedListener(this, progressDialog));
        this.jsInterface.adServerVideos.videoView.setOnErrorListener(new VideoErrorListener(this, progressDialog));
        this.jsInterface.adServerVideos.videoView.setOnCompletionListener(new VideoCompletionListener(this, progressDialog));
        this.jsInterface.adServerVideos.videoView.setOnKeyListener(new VideoKeyListener(this));
        if (this.buttonImage != null) {
            ImageButton imageButton = new ImageButton(this.jsInterface.context);
            imageButton.setImageBitmap(this.buttonImage);
            imageButton.setBackgroundColor(Color.TRANSPARENT);
            imageButton.setScaleType(ImageView.ScaleType.FIT_XY);
            imageButton.setPadding(0, 0, 0, 0);
            // 70 dp converted to pixels, for example 140 px at a display density of 2.0. The
            // square button is pinned to the top-right corner.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70.0f, this.jsInterface.adServerVideos.getResources().getDisplayMetrics());
            RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(size, size);
            buttonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            this.jsInterface.adServerVideos.videoLayout.addView(imageButton, buttonParams);
            imageButton.setOnTouchListener(new CloseButtonTouchListener(this));
        }
    }
}
