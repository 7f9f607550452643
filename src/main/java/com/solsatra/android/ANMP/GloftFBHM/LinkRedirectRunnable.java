package com.solsatra.android.ANMP.GloftFBHM;

final class LinkRedirectRunnable implements Runnable {
    final VideoAdsHolder owner;
    final String url;

    LinkRedirectRunnable(VideoAdsHolder owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void run() {
        String resolved = AdServerVideos.resolveUrl(owner.adServerVideos, url);
        String target = resolved == null ? url : resolved;
        AdServerVideos.openUrl(owner.adServerVideos, target.replace("link:", ""));
    }
}
