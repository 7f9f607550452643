/*
 * Keeps one shared SDK object per process, holding the app's credentials, the requested privileges
 * and the login stored by AccessTokenManager, and sends REST calls for it. Call setClientInfo and
 * initOAuthRequest before login or any request, since both read the key, secret, app id and
 * privileges they set. login hands off to SSO, and onActivityResult must be forwarded so SSO can
 * finish. request builds the parameters from the request's entity, adds api_key and, depending on
 * annotations and login state, access_token, then posts them with post() on the calling thread. A
 * JSON error becomes an RRException; anything else is mapped to the response class, and the
 * listener overload runs the same path on a new thread.
 */
package com.meltavex.mobile.rmsdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.meltavex.mobile.rmsdk.core.annotations.NeedSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.NoSessionKey;
import com.meltavex.mobile.rmsdk.core.async.ResponseListener;
import com.meltavex.mobile.rmsdk.core.base.AppInfo;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;
import com.meltavex.mobile.rmsdk.core.base.RequestEntity;
import com.meltavex.mobile.rmsdk.core.base.RequestEntity.MultipartFileItem;
import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.base.UserInfo;
import com.meltavex.mobile.rmsdk.core.errorhandler.ErrorHandler;
import com.meltavex.mobile.rmsdk.core.exception.RRException;
import com.meltavex.mobile.rmsdk.core.json.JsonMapper;
import com.meltavex.mobile.rmsdk.oauth.auth.internal.SSO;
import com.meltavex.mobile.rmsdk.user.GetUserInfoRequest;
import com.meltavex.mobile.rmsdk.user.GetUserInfoResponse;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class RMConnectCenter {

	private static final String TAG = "RMConnectCenter";

	/** System property holding the Renren REST endpoint that every request is posted to. */
	public static final String API_URL_PROPERTY = "rmsdk.api.url";
	/**
	 * Fallback used by post() when the API_URL_PROPERTY system property is unset; the property is
	 * read on every post, so a change applies to the next request.
	 */
	private static final String DEFAULT_API_URL = "https://api.renren.com/restserver.do";

	/** Error code of an invalid or expired access token. */
	public static final int ERROR_CODE_TOKEN_INVALID = 2002;

	/**
	 * The same code goes to SSO.login and to startActivityForResult; onActivityResult passes every
	 * result to SSO, which decides whether it matches.
	 */
	private static final int LOGIN_REQUEST_CODE = 1;

	/**
	 * Created lazily under the class lock in getInstance; once it is set, the context of later
	 * calls is ignored.
	 */
	private static RMConnectCenter gInstance = null;

	private Context mContext;
	private AccessTokenManager mTokenManager;
	private String mApiKey;
	private String mSecret;
	private String mAppId;
	private List<PRIVILEGE_TYPE> mPrivileges;
	private boolean mReadOnly;
	private boolean mSwitchUser;
	private LoginListener mLoginListener;
	private OnAccessTokenExpiredListener mExpiredListener;
	private SSO mSSO;
	private UserInfo mUserInfo;
	private AppInfo mAppInfo = new AppInfo();

	public interface LoginListener {
		void onLoginSuccess();

		void onLoginCanceled();
	}

	public interface OnAccessTokenExpiredListener {
		void onExpired();
	}

	private RMConnectCenter(Context context) {
		// The application context is kept because an Activity passed to the first call would
		// otherwise stay referenced for the life of the process.
		mContext = context.getApplicationContext();
		mTokenManager = AccessTokenManager.getInstance(mContext);
	}

	public static synchronized RMConnectCenter getInstance(Context context) {
		if (gInstance == null) {
			gInstance = new RMConnectCenter(context);
		}
		return gInstance;
	}

	public void setClientInfo(String apiKey, String secret, String appId) {
		mApiKey = apiKey;
		mSecret = secret;
		mAppId = appId;
	}

	/**
	 * The privileges feed getRequestAccessScopes, which login uses, while readOnly and switchUser
	 * reach only the fallback intent; the auth type is set before checkConsistent runs.
	 */
	public void initOAuthRequest(List<PRIVILEGE_TYPE> privileges, boolean readOnly, boolean switchUser) {
		mPrivileges = privileges;
		mReadOnly = readOnly;
		mSwitchUser = switchUser;
		mTokenManager.setAuthType(AccessTokenManager.AUTH_TYPE_OAUTH);
		mTokenManager.checkConsistent();
	}

	/**
	 * Keeps the stored login; takes the one the launching intent hands over, if any.
	 */
	public void initFromLauncher(Activity activity) {
		// Acts only when the access-token extra is present and leaves the stored login alone
		// otherwise; a missing expiry extra reads as 0, and that expiry stays on the held UserInfo
		// because setUserInfo passes only the token and scope to the token manager.
		Intent intent = activity.getIntent();
		String accessToken = intent == null ? null : intent.getStringExtra(SSO.INTENT_REQUEST_KEY_ACCESS_TOKEN);
		if (accessToken != null) {
			UserInfo userInfo = new UserInfo();
			userInfo.setAccessToken(accessToken);
			userInfo.setScope(intent.getStringExtra(SSO.INTENT_REQUEST_KEY_SCOPES));
			userInfo.setExpiredIn(intent.getLongExtra(SSO.INTENT_REQUEST_KEY_EXPIRED_IN, 0));
			setUserInfo(userInfo);
		}
	}

	public void setLoginListener(LoginListener listener) {
		mLoginListener = listener;
		// Also updates an SSO already in progress, so a listener set after login() still hears the
		// result; login() gives the stored listener to each new SSO.
		if (mSSO != null) {
			mSSO.setLoginListener(listener);
		}
	}

	public void setOnAccessTokenExpiredListener(OnAccessTokenExpiredListener listener) {
		mExpiredListener = listener;
	}

	public void login(Activity activity) {
		login(activity, false);
	}

	public void login(Activity activity, boolean switchUser) {
		// Each login makes a new SSO bound to this activity and replaces the previous one, so
		// onActivityResult reaches the latest.
		mSSO = new SSO(activity);
		mSSO.setLoginListener(mLoginListener);
		// When SSO.login returns false, an explicit intent for SSO_CLASS_NAME inside the calling
		// app's own package carries the credentials and scopes; switch-user is true if either
		// initOAuthRequest or this call asked for it.
		if (!mSSO.login(LOGIN_REQUEST_CODE, mApiKey, mSecret, getRequestAccessScopes())) {
			Intent intent = new Intent().setClassName(activity.getPackageName(), SSO.SSO_CLASS_NAME);
			intent.putExtra(SSO.INTENT_REQUEST_KEY_APIKEY, mApiKey);
			intent.putExtra(SSO.INTENT_REQUEST_KEY_APPID, mAppId);
			intent.putExtra(SSO.INTENT_REQUEST_KEY_SECRETKEY, mSecret);
			intent.putExtra(SSO.INTENT_REQUEST_KEY_SCOPES, getRequestAccessScopes());
			intent.putExtra(SSO.INTENT_REQUEST_KEY_READ_ONLY, mReadOnly);
			intent.putExtra(SSO.INTENT_REQUEST_KEY_SWITH_USER, mSwitchUser || switchUser);
			activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
		}
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// False when no login ran in this process (mSSO is null) or when SSO does not take the
		// result.
		return mSSO != null && mSSO.onActivityResult(requestCode, resultCode, data);
	}

	public boolean hasLogin() {
		// Needs both the stored login flag and a non-null token; setUserInfo sets the flag.
		return mTokenManager.getLoginStatus() && mTokenManager.getAccessToken() != null;
	}

	public void logout() {
		// Clears the stored login of the current uid, drops the cached UserInfo, then logs out
		// through SSO, creating one on the application context if login never ran here.
		mTokenManager.clearUserLoginInfoByUid(mTokenManager.getUID());
		mUserInfo = null;
		if (mSSO == null) {
			mSSO = new SSO(mContext);
		}
		mSSO.logout();
	}

	public String getUsername() {
		return mTokenManager.getRealname();
	}

	public long getUserId() {
		// Long.parseLong throws NumberFormatException for null as well as for non-numeric text, so
		// a missing uid also yields -1.
		try {
			return Long.parseLong(mTokenManager.getUID());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public UserInfo getUserInfo() {
		// Returns null when logged out. The cached object is built once from the stored token and
		// scope, but the head url is refreshed on every call because verify() may store a new one
		// later.
		if (!hasLogin()) {
			return null;
		}
		if (mUserInfo == null) {
			mUserInfo = new UserInfo();
			mUserInfo.setAccessToken(mTokenManager.getAccessToken());
			mUserInfo.setScope(mTokenManager.getScope());
		}
		mUserInfo.setHeadUrl(mTokenManager.getHeadUrl());
		return mUserInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		// Writes the token and scope to the token manager and marks the user logged in; other
		// fields live only on the held object.
		mTokenManager.setAccessToken(userInfo.getAccessToken());
		mTokenManager.setScope(userInfo.getScope());
		mTokenManager.setLoginStatus(true);
		mUserInfo = userInfo;
	}

	public AppInfo getAppInfo() {
		return mAppInfo;
	}

	public String getApiKey() {
		return mApiKey;
	}

	public String getRequestAccessScopes() {
		// mPrivileges is null until initOAuthRequest runs.
		return PrivilegeUtil.getPrivileageScopes(mPrivileges);
	}

	/**
	 * Fetches the own user and stores its uid, name and head url.
	 */
	public void verify() {
		try {
			// A blocking network call, so it must run off the Android main thread; an RRException
			// is only logged and leaves the stored uid, name and head url as they were.
			GetUserInfoResponse user = request(new GetUserInfoRequest());
			mTokenManager.setUID(String.valueOf(user.getUid()));
			mTokenManager.setRealname(user.getUserName());
			mTokenManager.setHeadUrl(user.getHeadUrl());
		} catch (RRException e) {
			Log.e(TAG, "verify: " + e.getMessage());
		}
	}

	public void updateErrorMsgList() {
		new ErrorHandler(mContext).updateErrorMsgList();
	}

	public <T extends ResponseBase> void request(final RequestBase<T> request, final ResponseListener<T> listener) {
		// One new thread per call, and the listener is called on that worker thread, not the UI
		// thread; a null listener discards the result, and only RRException is routed to
		// onRRException.
		new Thread() {
			public void run() {
				try {
					T response = request(request);
					if (listener != null) {
						listener.onComplete(response);
					}
				} catch (RRException e) {
					if (listener != null) {
						listener.onRRException(e);
					}
				}
			}
		}.start();
	}

	public <T extends ResponseBase> T request(RequestBase<T> request) throws RRException {
		RequestEntity entity = request.getRequestEntity();
		// Copies the entity's basic params into a new Bundle, so adding api_key and access_token
		// leaves the entity's own bundle untouched.
		Bundle params = new Bundle(entity.getBasicParams());
		params.putString("api_key", mApiKey);
		// NeedSessionKey fails before any network traffic; NoSessionKey keeps the token out even
		// when logged in; an unannotated request sends the token only when logged in.
		if (request.getClass().isAnnotationPresent(NeedSessionKey.class) && !hasLogin()) {
			throw new RRException("This request needs a logged-in user");
		}
		if (!request.getClass().isAnnotationPresent(NoSessionKey.class) && hasLogin()) {
			params.putString("access_token", mTokenManager.getAccessToken());
		}
		JSONObject json;
		try {
			// Any transport failure or body that is not a JSON object becomes an RRException
			// carrying the exception text.
			json = new JSONObject(post(params, entity.getFileItems()));
		} catch (Exception e) {
			throw new RRException(e.toString());
		}
		// An error is recognised by the error_code key; ErrorHandler's local message is preferred
		// over the server's error_msg, and the expired listener runs on the calling thread before
		// the throw.
		if (json.has("error_code")) {
			int code = json.optInt("error_code");
			String message = new ErrorHandler(mContext).getErrorStringByCode(code);
			if (code == ERROR_CODE_TOKEN_INVALID && mExpiredListener != null) {
				mExpiredListener.onExpired();
			}
			throw new RRException(code, message != null ? message : json.optString("error_msg"));
		}
		try {
			return JsonMapper.map(json, request.getResponseClass());
		} catch (Exception e) {
			throw new RRException(e.toString());
		}
	}

	// POSTs the params form-encoded, or as multipart/form-data when there are file items; answers the body.
	private String post(Bundle params, List<MultipartFileItem> files) throws Exception {
		// A new connection is opened for every call.
		HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty(API_URL_PROPERTY, DEFAULT_API_URL))
				.openConnection();
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(body);
		String boundary = "----RenrenBoundary" + System.currentTimeMillis();
		// Null values are skipped in both encodings. In the form case '&' precedes every pair but
		// the first, because body.size() is non-zero after the first write: keys a="x y" then
		// b="1" give a=x+y&b=1.
		for (String key : params.keySet()) {
			String value = params.getString(key);
			if (value == null) {
				continue;
			}
			if (files.isEmpty()) {
				// writeBytes keeps only the low byte of each char, which suffices here because
				// URLEncoder output is ASCII.
				out.writeBytes((body.size() > 0 ? "&" : "") + key + "=" + URLEncoder.encode(value, "UTF-8"));
			} else {
				out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + key + "\"\r\n\r\n");
				// Multipart values go out as UTF-8 bytes, since writeBytes would drop the high
				// byte of non-ASCII characters.
				out.write(value.getBytes("UTF-8"));
				out.writeBytes("\r\n");
			}
		}
		if (files.isEmpty()) {
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		} else {
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			for (MultipartFileItem item : files) {
				out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + item.getName()
						+ "\"; filename=\"" + item.getFileName() + "\"\r\nContent-Type: "
						+ item.getContentType() + "\r\n\r\n");
				// In-memory data takes precedence; otherwise the whole file is read into memory.
				out.write(item.getData() != null ? item.getData() : read(new FileInputStream(item.getFile())));
				out.writeBytes("\r\n");
			}
			// The delimiter followed by "--" closes the multipart body.
			out.writeBytes("--" + boundary + "--\r\n");
		}
		// The full body is assembled in memory first and then written in one piece.
		conn.getOutputStream().write(body.toByteArray());
		// Status codes from 400 up read the error stream, so the server's JSON error body still
		// reaches request(), which checks it for error_code.
		InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
		return new String(read(in), "UTF-8");
	}

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Copies 4 KB chunks until read stops returning data, then closes the stream.
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toByteArray();
	}
}
