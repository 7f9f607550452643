/*
 * Resumes the activity's media after the keyguard wait. The videoView is restarted only when a
 * video is marked as playing, with errors swallowed. Then the web view and its timers resume and
 * the page's onResume JavaScript function is called. Each view is null-checked, since the error
 * listener clears videoView.
 */
package com.solsatra.android.ANMP.GloftFBHM;

final class FreemiumResumeWebViewRunnable implements Runnable {
    final FreemiumKeyguardWaitThread waitThread;

    FreemiumResumeWebViewRunnable(FreemiumKeyguardWaitThread thread) {
        this.waitThread = thread;
    }

    @Override
    public final void run() {
        if(waitThread.activity.isVideoPlaying && waitThread.activity.videoView != null)
        {
            try {
                waitThread.activity.videoView.resume();
            } catch (Exception e)
            {
                //Empty ...
            }
        }
        if(waitThread.activity.webView != null)
        {
            waitThread.activity.webView.onResume();
            waitThread.activity.webView.resumeTimers();
            waitThread.activity.webView.loadUrl("javascript:onResume()");
        }
    }
}
