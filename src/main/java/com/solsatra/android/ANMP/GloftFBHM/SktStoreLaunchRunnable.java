/*
 * Handles an interstitial store link off the UI thread. It strips the skt: prefix, asks the
 * interstitial for a store intent, and either starts that intent or shows a toast when there is
 * none. It then closes the interstitial.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.content.Intent;

final class SktStoreLaunchRunnable implements Runnable {

    final InterstitialWebClient webClient;
    final String url;

    SktStoreLaunchRunnable(InterstitialWebClient interstitialWebClient, String url) {
        this.webClient = interstitialWebClient;
        this.url = url;
    }

    @Override
    public final void run() {
        Intent intent = AdServerInterstitial.getTStoreIntent(this.webClient.interstitial, this.url.replace("skt:", ""));
        if (intent != null) {
            this.webClient.interstitial.startActivity(intent);
        } else {
            this.webClient.interstitial.showToast("T store application not installed...");
        }
        this.webClient.interstitial.closeInterstitial();
    }
}
