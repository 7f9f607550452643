/*
 * Blanks and hides the ad web view, then empties and hides the second ad container when one
 * exists, ignoring any error from that container.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.view.View;

final class HideAdViewRunnable implements Runnable {
    final AdServer adServer;

    HideAdViewRunnable(AdServer server) {
        this.adServer = server;
    }

    @Override
    public final void run() {
        // Loading empty HTML clears the old ad before the view is hidden.
        this.adServer.adWebView.loadData("", "text/html", null);
        this.adServer.adWebView.setVisibility(View.GONE);
        if (this.adServer.tapjoyAdContainer != null) {
            try {
                this.adServer.tapjoyAdContainer.removeAllViews();
                this.adServer.tapjoyAdContainer.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }
    }
}
