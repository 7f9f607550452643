/*
 * Stores the signed-in account's login data (session, ticket, uid, secret key, access token,
 * profile fields, scope and login type) in one private SharedPreferences file and reads it back.
 * getInstance builds a single process-wide instance, whose init opens the file and keeps one
 * editor that every setter reuses, committing after each write. checkConsistent compares the
 * stored login type with the static mAuthType and wipes the stored entries when they differ.
 * setLoginStatus derives the login type from whether an access token is already saved, so for an
 * OAuth login setAccessToken must run first.
 */
package com.meltavex.mobile.rmsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

class AccessTokenManager {
	private static final boolean	DEBUG						= false;
	private static final String		TAG							= "AccessTokenManager";

	/**
	 * Prefix of the preferences file name; init appends mUid, so with an empty uid the name is
	 * just this prefix.
	 */
	private static final String		RENREN_SDK_CONFIG			= "renren_sdk_config_2_";
	private static AccessTokenManager gAccessTokenManager		= null;

	private static final String		RENREN_SDK_SESSION			= "session";
	private static final String		RENREN_SDK_TICKET			= "ticket";
	private static final String		RENREN_SDK_UID				= "uid";
	private static final String		RENREN_SDK_SECRET_KEY		= "secret_key";
	private static final String		RENREN_SDK_HASLOGIN			= "haslogin";
	private static final String		RENREN_SDK_REAL_NAME		= "real_name";
	private static final String		RENREN_SDK_HEAD_URL			= "head_url";
	private static final String		RENREN_SDK_LOGIN_TYPE		= "login_type";
	private static final String		RENREN_SDK_SCOPE			= "scope";

	/**
	 * Static, so the type given to setAuthType is shared process-wide; checkConsistent fills in
	 * org while it is still null.
	 */
	private static String			mAuthType					= null;
	public static final String		AUTH_TYPE_ORG				= "org";
	public static final String		AUTH_TYPE_OAUTH				= "OAuth";
	
	private SharedPreferences		mSP;
	private SharedPreferences.Editor mEditor;
	private Context					mContext;

	// suffix of the preferences file name
	private static String			mUid						= null;

	private AccessTokenManager(Context context, String uid) {
		mContext = context;
		mUid = uid;
		init();
	}

	/**
	 * Returns null for null input or when EncryptUtils.Decrypt throws; the exception is only
	 * printed, so callers see null rather than an error.
	 */
	private String decrypt(String string) {
		String result = null;
		try {
			if (string != null)
				result = EncryptUtils.Decrypt(string, "YOUR_SECRET_KEY_");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Lazily creates the instance without synchronization; the first context passed is kept for
	 * the life of the process and later ones are ignored.
	 */
	public static AccessTokenManager getInstance(Context context) {
		if (gAccessTokenManager == null) {
			gAccessTokenManager = new AccessTokenManager(context, null);
		}
		return gAccessTokenManager;
	}

	
	private void init() {
		if (mUid == null)
			mUid = "";
		// mUid was turned from null into an empty string above, so it always yields a usable file
		// name.
		mSP = mContext.getSharedPreferences(RENREN_SDK_CONFIG + mUid, Context.MODE_PRIVATE);
		mEditor = mSP.edit();
	}

	/**
	 * Check whether the stored login type is consistent with mAuthType.
	 * If inconsistent, the stored login info is cleared.
	 */
	public boolean checkConsistent() {
		String preAuthType = mSP.getString(RENREN_SDK_LOGIN_TYPE, null);
		if (mAuthType == null)
			mAuthType = AUTH_TYPE_ORG;
		// A missing stored type counts as a mismatch, so with nothing saved the call clears and
		// returns false.
		boolean consistent = (preAuthType != null && preAuthType.equals(mAuthType))? true : false;
		if(!consistent)
			clearUserLoginInfoByUid(mUid);
		return consistent;
	}

	/**
	 * Removes every key the setters write in a single commit; the file is picked from the static
	 * mUid.
	 */
	public void clearUserLoginInfoByUid(String uid) {
		if (mUid == null)
			mUid = "";
		SharedPreferences sp = mContext.getSharedPreferences(RENREN_SDK_CONFIG + mUid, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove(RENREN_SDK_SESSION);
		editor.remove(RENREN_SDK_TICKET);
		editor.remove(RENREN_SDK_UID);
		editor.remove(RENREN_SDK_SECRET_KEY);
		editor.remove(RENREN_SDK_HASLOGIN);
		editor.remove(RENREN_SDK_REAL_NAME);
		editor.remove(RENREN_SDK_HEAD_URL);
		editor.remove(RENREN_SDK_LOGIN_TYPE);
		editor.remove("access_token");
		editor.remove(RENREN_SDK_SCOPE);
		editor.commit();
	}

	public String getAccessToken() {
		return mSP.getString("access_token", null);
	}

	public String getHeadUrl() {
		return mSP.getString(RENREN_SDK_HEAD_URL, null);
	}

	public Boolean getLoginStatus() {
		return mSP.getBoolean(RENREN_SDK_HASLOGIN, false);
	}

	public String getRealname() {
		return mSP.getString(RENREN_SDK_REAL_NAME, null);
	}
	
	public String getScope() {
		return mSP.getString(RENREN_SDK_SCOPE, null);
	}

	public String getSecretKey() {
		return mSP.getString(RENREN_SDK_SECRET_KEY, null);
	}

	public String getSession() {
		return mSP.getString(RENREN_SDK_SESSION, null);
	}

	public String getTicket() {
		return mSP.getString(RENREN_SDK_TICKET, null);
	}

	public String getUID() {
		String uid = mSP.getString(RENREN_SDK_UID, null);
		try {
			// Long.parseLong throws NumberFormatException on null too, so a missing uid reaches
			// decrypt and comes back null; "12345" is returned as stored, while a non-numeric
			// value is decrypted, or becomes null if decryption fails.
			Long.parseLong(uid);
		} catch (NumberFormatException e) {
			// not a plain number, so the stored uid is encrypted
			uid = decrypt(uid);
		}
		return uid;
	}

	/**
	 * Null is ignored here and in the other setters, so no setter can erase an entry; only
	 * clearUserLoginInfoByUid removes keys.
	 */
	public void setAccessToken(String access_token) {
		if (access_token != null) {
			mEditor.putString("access_token", access_token);
			mEditor.commit();
		}
	}

	public void setAuthType(String auth_type) {
		mAuthType = auth_type;
	}

	public void setHeadUrl(String head_url) {
		if (head_url != null) {
			mEditor.putString(RENREN_SDK_HEAD_URL, head_url);
			mEditor.commit();
		}
	}

	public void setLoginStatus(boolean loginStatus) {
		mEditor.putBoolean(RENREN_SDK_HASLOGIN, loginStatus);
		/**
		 * A stored access token means OAuth login; otherwise org login.
		 */
		String authType = (getAccessToken() == null) ? AUTH_TYPE_ORG : AUTH_TYPE_OAUTH;
		// The flag and the type go out in one commit; a token set after this call leaves the type
		// at org, and checkConsistent under OAuth would then clear everything.
		mEditor.putString(RENREN_SDK_LOGIN_TYPE, authType);
		mEditor.commit();
	}

	public void setRealname(String real_name) {
		if (real_name != null) {
			mEditor.putString(RENREN_SDK_REAL_NAME, real_name);
			mEditor.commit();
		}
	}
	
	public void setScope(String scope) {
		if (scope != null) {
			mEditor.putString(RENREN_SDK_SCOPE, scope);
			mEditor.commit();
		}
	}

	public void setSecretKey(String secret_key) {
		if (secret_key != null) {
			mEditor.putString(RENREN_SDK_SECRET_KEY, secret_key);
			mEditor.commit();
		}
	}

	public void setSession(String session) {
		if (session != null) {
			mEditor.putString(RENREN_SDK_SESSION, session);
			mEditor.commit();
		}
	}

	public void setTicket(String ticket) {
		if (ticket != null) {
			mEditor.putString(RENREN_SDK_TICKET, ticket);
			mEditor.commit();
		}
	}

	public void setUID(String uid) {
		if (uid != null) {
			mEditor.putString(RENREN_SDK_UID, uid);
			mEditor.commit();
		}
	}
}
