/*
 * Runnable that fetches one URL for its side effect. It discards the response and prints any
 * exception, so the thread ends quietly.
 */
package com.solsatra.android.ANMP.GloftFBHM;

final class HttpRequestRunnable implements Runnable {
	
	final AdColonyRewardListener rewardListener;
	final String url;
	
	HttpRequestRunnable(AdColonyRewardListener arlistener, String u) {
		rewardListener = arlistener;
		url = u;
	}

	@Override
	public void run() {
		try {
			AdServer.getHttpResponse(url);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

}
