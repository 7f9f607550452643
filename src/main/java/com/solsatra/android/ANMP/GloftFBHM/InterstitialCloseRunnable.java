/*
 * Tears down the interstitial's WebView and layout, then finishes the interstitial activity.
 */
package com.solsatra.android.ANMP.GloftFBHM;

final class InterstitialCloseRunnable implements Runnable {

    final AdServerInterstitial interstitial;

    InterstitialCloseRunnable(AdServerInterstitial adServerInterstitial) {
        this.interstitial = adServerInterstitial;
    }

    @Override
    public final void run() {
        // Teardown errors are swallowed so that finish() below still runs. For example, a webView
        // already nulled by an earlier close throws here.
        try {
            this.interstitial.webView.destroy();
            this.interstitial.webView = null;
            this.interstitial.layout.removeAllViews();
        } catch (Exception e) {
        }
        System.gc();
        this.interstitial.finish();
    }
}
