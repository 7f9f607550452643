/*
 * Runnable that AdLoader posts after a web ad loads; it sets the server's adWebView to VISIBLE.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.view.View;

final class ShowWebViewTask implements Runnable
{
    final AdLoader adLoader;

    ShowWebViewTask(AdLoader l)
    {
        adLoader = l;
    }

    public final void run()
    {
        adLoader.server.adWebView.setVisibility(View.VISIBLE);
    }
}
