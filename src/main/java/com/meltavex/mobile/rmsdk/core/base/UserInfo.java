/*
 * Mutable holder for a signed-in user's access token, granted scope, expiry and head image URL,
 * all filled through setters.
 */
package com.meltavex.mobile.rmsdk.core.base;

public class UserInfo {

	private String mAccessToken;
	private String mScope;
	private long mExpiredIn;
	private String mHeadUrl;

	public String getAccessToken() {
		return mAccessToken;
	}

	public void setAccessToken(String accessToken) {
		mAccessToken = accessToken;
	}

	public String getScope() {
		return mScope;
	}

	public void setScope(String scope) {
		mScope = scope;
	}

	/**
	 * Has a setter but no getter, so the expiry cannot be read back through this class.
	 */
	public void setExpiredIn(long expiredIn) {
		mExpiredIn = expiredIn;
	}

	public String getHeadUrl() {
		return mHeadUrl;
	}

	public void setHeadUrl(String headUrl) {
		mHeadUrl = headUrl;
	}
}
