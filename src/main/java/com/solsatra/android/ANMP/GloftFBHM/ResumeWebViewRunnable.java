/*
 * Resumes the videos activity after the lock screen clears. The video is resumed only if one was
 * playing; then the WebView, its timers and the page's onResume script are resumed.
 */
package com.solsatra.android.ANMP.GloftFBHM;

final class ResumeWebViewRunnable implements Runnable {

    final KeyguardWaitThread waitThread;

    ResumeWebViewRunnable(KeyguardWaitThread keyguardWaitThread) {
        this.waitThread = keyguardWaitThread;
    }

    @Override
    public final void run() {
        // A failure to resume the video is ignored so the WebView below still resumes.
        if (this.waitThread.videos.isPlayingVideo && this.waitThread.videos.videoView != null) {
            try {
                this.waitThread.videos.videoView.resume();
            } catch (Exception e) {
            }
        }
        if (this.waitThread.videos.webView != null) {
            this.waitThread.videos.webView.onResume();
            this.waitThread.videos.webView.resumeTimers();
            this.waitThread.videos.webView.loadUrl("javascript:onResume()");
        }
    }
}
