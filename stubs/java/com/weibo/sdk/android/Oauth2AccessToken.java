/*
 * Stand-in for the Sina Weibo Android SDK's Oauth2AccessToken: a token and its expiry time
 * (now + expires_in seconds), valid while the token is non-empty and not expired.
 */
package com.weibo.sdk.android;

public class Oauth2AccessToken {
    private final String token;
    private final long expiresTime;

    public Oauth2AccessToken(String token, String expiresIn) {
        this.token = token;
        this.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public boolean isSessionValid() {
        return token != null && !token.isEmpty() && System.currentTimeMillis() < expiresTime;
    }

    public String getToken() {
        return token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }
}
