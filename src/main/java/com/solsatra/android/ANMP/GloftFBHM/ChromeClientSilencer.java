/*
 * Silences the JavaScript console of a WebView page by reporting every console message as handled;
 * it keeps a reference to the owning splash activity.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

final class ChromeClientSilencer extends WebChromeClient
{
	final SplashScreenActivity activity;

    ChromeClientSilencer(final SplashScreenActivity activity) {
        this.activity = activity;
    }
    
    // Swallows all console output of the page.
    @Override
    public final boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
        // Returning true tells the WebView the message is handled.
        return true;
    }
}
