/*
 * Runnable that loads the given URL into the server's adWebView when it runs.
 */
package com.solsatra.android.ANMP.GloftFBHM;

final class LoadUrlTask implements Runnable
{
    final AdLoader adLoader;
    final String url;

    LoadUrlTask(AdLoader l, String url)
    {
        adLoader = l;
        this.url = url;
    }

    public final void run()
    {
        adLoader.server.adWebView.loadUrl(url);
    }
}
