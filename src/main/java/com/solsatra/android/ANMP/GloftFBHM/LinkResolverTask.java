/*
 * Resolves a link through the splash screen's resolver, falls back to the raw link when the result
 * is null, then opens it.
 */
package com.solsatra.android.ANMP.GloftFBHM;

final class LinkResolverTask implements Runnable {
	
	final String link;
	final LinkLoader loader;
	
	LinkResolverTask(LinkLoader linkLoader, String str) {
		
		loader = linkLoader;
		link = str;
	}
	

	@Override
	public void run() {
		String s = SplashScreenActivity.resolveUrl(loader.activity, link);
        if(s == null)
            s = link;
        // replace removes every occurrence of "link:", not only a leading one.
        loader.openLink(s.replace("link:", ""));
	}

}
