/*
 * Chrome client for the interstitial's WebView. It returns true for every console message, marking
 * it as handled so the default handling is skipped.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

final class InterstitialChromeClient extends WebChromeClient {

    final AdServerInterstitial interstitial;

    InterstitialChromeClient(AdServerInterstitial adServerInterstitial) {
        this.interstitial = adServerInterstitial;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return true;
    }
}
