package com.solsatra.android.ANMP.GloftFBHM;

final class HideAdViewRunnable implements Runnable {
    final AdServer adServer;

    HideAdViewRunnable(AdServer server) {
        this.adServer = server;
    }

    @Override
    public final void run() {
        this.adServer.adWebView.loadData("", "text/html", null);
        this.adServer.adWebView.setVisibility(8);
        if (this.adServer.tapjoyAdContainer != null) {
            try {
                this.adServer.tapjoyAdContainer.removeAllViews();
                this.adServer.tapjoyAdContainer.setVisibility(8);
            } catch (Exception e) {
            }
        }
    }
}
