/*
 * Shows a short toast with the given text over the interstitial. Wrapping it as a Runnable lets it
 * be posted to the UI thread.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.widget.Toast;

final class InterstitialToastRunnable implements Runnable {

    final AdServerInterstitial interstitial;
    final String text;

    InterstitialToastRunnable(AdServerInterstitial adServerInterstitial, String text) {
        this.interstitial = adServerInterstitial;
        this.text = text;
    }

    @Override
    public final void run() {
        Toast.makeText(this.interstitial, this.text, Toast.LENGTH_SHORT).show();
    }
}
