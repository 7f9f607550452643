/*
 * Detaches the activity's webView from mainView, destroys it and clears the field. Any exception,
 * including one from a null webView, is swallowed and skips the remaining steps.
 */
package com.solsatra.android.ANMP.GloftFBHM;

final class RemoveWebViewRunnable implements Runnable {
    final IGPFreemiumActivity activity;

    RemoveWebViewRunnable(IGPFreemiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try
        {
            activity.mainView.removeView(activity.webView);
            activity.webView.destroy();
            activity.webView.destroyDrawingCache();
            activity.webView = null;	
        } catch (Exception e)
        {
            //Empty...
        }
    }
}
