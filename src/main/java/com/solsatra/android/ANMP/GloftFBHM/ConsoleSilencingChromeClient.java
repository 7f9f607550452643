/*
 * Returning true from onConsoleMessage marks every console message as handled, so the WebView's
 * page console output is not sent to the system log.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

final class ConsoleSilencingChromeClient extends WebChromeClient {
    final IGPFreemiumActivity activity;

    ConsoleSilencingChromeClient(IGPFreemiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return true;
    }
}
