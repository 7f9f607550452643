/*
 * Stand-in for the Sina Weibo Android SDK's Weibo (com.weibo.sdk.android.Weibo): it only keeps the app key,
 * redirect URL and scope that the game gives it.
 */
package com.weibo.sdk.android;

public class Weibo {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    private Weibo(String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }

    public static Weibo getInstance(String appKey, String redirectUrl, String scope) {
        return new Weibo(appKey, redirectUrl, scope);
    }
}
