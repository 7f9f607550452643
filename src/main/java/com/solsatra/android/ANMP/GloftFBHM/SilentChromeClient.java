/*
 * Chrome client whose onConsoleMessage returns true for every message, marking each as handled so
 * page console output is not passed on for default logging.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

final class SilentChromeClient extends WebChromeClient {
    final EventNewActivity activity;

    SilentChromeClient(EventNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage msg) {
        return true;
    }
}
