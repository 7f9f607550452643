/*
 * Chrome client for the videos WebView. It returns true for every console message, marking it as
 * handled so the default handling is skipped.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

final class VideosChromeClient extends WebChromeClient {

    final AdServerVideos videos;

    VideosChromeClient(AdServerVideos adServerVideos) {
        this.videos = adServerVideos;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return true;
    }
}
