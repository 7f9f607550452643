/*
 * Resolves the link through AdServerVideos.resolveUrl and falls back to the original url when that
 * returns null. The target is then opened with every "link:" occurrence removed: "link:x" opens
 * "x".
 */
package com.solsatra.android.ANMP.GloftFBHM;

final class LinkRedirectRunnable implements Runnable {
    final VideosWebViewClient owner;
    final String url;

    LinkRedirectRunnable(VideosWebViewClient owner, String url) {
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
