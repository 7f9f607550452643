package com.solsatra.android.ANMP.GloftFBHM;

final class ResumeWebViewRunnable2 implements Runnable {
    final KeyguardWaitThread2 waitThread;

    ResumeWebViewRunnable2(KeyguardWaitThread2 thread) {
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
