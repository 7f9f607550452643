/*
 * Runs user login through an account-manager class that is loaded by reflection, or through an
 * activity result, and turns either outcome into a logged-in session in RMConnectCenter. login()
 * builds the account-manager instance and keeps it in mRenrenAccountManagerInstance, and hands it
 * a dynamic-proxy callback. Success from that callback, or from onActivityResult, goes to
 * onLoginSuccess, which stores a UserInfo, sends an action log, verifies on a background thread
 * and then notifies mLoginListener on the main looper. Call setLoginListener before login to
 * receive callbacks. mRequestCode links login to onActivityResult and survives recreation through
 * the save and restore methods.
 */
package com.meltavex.mobile.rmsdk.oauth.auth.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter.LoginListener;
import com.meltavex.mobile.rmsdk.core.base.UserInfo;
import com.meltavex.mobile.rmsdk.core.utils.EnvironmentUtil;
import com.meltavex.mobile.rmsdk.oauth.auth.LogoutBroadCastDispactcher;
import com.meltavex.mobile.rmsdk.page.BecomeFanRequest;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class SSO {
	
	private static final String TAG = "SSO";

	protected static final String SSO_PACKAGE_NAME = "com.meltavex.mobile.android";
	public static final String SSO_CLASS_NAME = "com.meltavex.mobile.android.sso.SSO_WelcomeScreen";
	
	/**
	 * Action codes passed to sendActionLog: HTF4SSO when success came through the account-manager
	 * callback, HTF4NON_SSO when it came through onActivityResult.
	 */
	private static final String HTF4SSO = "18501";
	private static final String HTF4NON_SSO = "18502";

	/**
	 * Resolved with Class.forName at each use; when the class is absent, getAccounts returns null,
	 * isEnabled returns false and login returns false.
	 */
	private static final String AM_CLS_NAME = "com.meltavex.renren_account_management.RenrenAccountManager";
	
	/**
	 * Assigned only in login, just after construction; read by the proxy's success branch and by
	 * logout, and null until login gets that far.
	 */
	Object mRenrenAccountManagerInstance;
	
	/**
	 * Intent extra keys; onActivityResult reads access_token, scopes and expired_in from the
	 * returned Intent.
	 */
	public static final String INTENT_REQUEST_KEY_APIKEY = "apikey";
	public static final String INTENT_REQUEST_KEY_APPID = "appid";
	public static final String INTENT_REQUEST_KEY_SECRETKEY = "secretkey";
	public static final String INTENT_REQUEST_KEY_SCOPES = "scopes";
	public static final String INTENT_REQUEST_KEY_READ_ONLY = "read_only";
	public static final String INTENT_REQUEST_KEY_SWITH_USER = "switch_user";
	public static final String INTENT_REQUEST_KEY_ACCESS_TOKEN = "access_token";
	public static final String INTENT_REQUEST_KEY_EXPIRED_IN = "expired_in";

	protected static final String INTENT_RESPONSE_KEY_PAGEID = "page_id";


	Context mContext;
	private LoginLogic mLoginLogic;
	private String mClientSecretKey;
	/**
	 * Set by login or setRequestCode and restored by onRestoreInstanceState; onActivityResult
	 * ignores any result whose code differs from it.
	 */
	private int mRequestCode;
	
	
	/**
	 * Every use below checks for null, so leaving it unset only suppresses notifications.
	 */
	RMConnectCenter.LoginListener mLoginListener;

	private static final boolean DEBUG = false;

	private static final void LOGD(String msg) {
	}
	
	
	public SSO(Context context) {
		mContext = context;
	}
	
	public SSO(Context context, LoginLogic loginBusiness) {
		mContext = context;
		mLoginLogic = loginBusiness;
	}
	
	private void becomFan () {
		
		try {
			RMConnectCenter connectCenter = RMConnectCenter.getInstance(mContext);
			GetAppInfoResponse getAppInfoResponse = connectCenter.request(new GetAppInfoRequest());
			long pageId = getAppInfoResponse.getPageId();
			LOGD("[[SSO]] =======becomeFan========" + pageId);
			if (getAppInfoResponse != null && pageId != 0l) {
				connectCenter.request(new BecomeFanRequest(pageId));
			}
		} catch (Exception e) {
			
		}
		
	}
	
	 /**
	  * Builds a fresh account-manager instance from the api key, requested scopes and client info,
	  * then calls its getSSOAccounts; returns null on any exception or when the result is not a
	  * String array.
	  */
	 public static String[] getAccounts(Context context)
     {
		 try {
			 Class<?> c = Class.forName(AM_CLS_NAME);
			 
			 Constructor<?> constructor  = c.getConstructor(new Class[]{
					 Activity.class, String.class, String.class, String.class});
			 
			 RMConnectCenter connectCenter = RMConnectCenter.getInstance(context);
			 
			 Object instance = constructor.newInstance(new Object[]{
				 context,
				 connectCenter.getApiKey(),
				 connectCenter.getRequestAccessScopes(),
				 EnvironmentUtil.getInstance(context).getClientInfo()
			 });
			 
			 Method getAccounts = c.getMethod("getSSOAccounts", new Class[]{});
			 
			 Object result = getAccounts.invoke(instance, new Object[]{});
			 
			 if (result != null && result instanceof String[]) {
				return (String[]) result;
			 }
			 
			 
		 } catch(Exception e) {
			 e.printStackTrace();
		 }
		 
		
		return null;
     }
	 
	 /**
	  * Same construction as getAccounts, but calls hasAccountManager; any exception or a
	  * non-Boolean result gives false.
	  */
	 public static boolean isEnabled(Context context)
     {
		

		 try {
			 Class<?> c = Class.forName(AM_CLS_NAME);
			 
			 Constructor<?> constructor  = c.getConstructor(new Class[]{
					 Activity.class, String.class, String.class, String.class});
			 
			 RMConnectCenter connectCenter = RMConnectCenter.getInstance(context);
			 
			 Object instance = constructor.newInstance(new Object[]{
				 context,
				 connectCenter.getApiKey(),
				 connectCenter.getRequestAccessScopes(),
				 EnvironmentUtil.getInstance(context).getClientInfo()
			 });
			 
			 Method hasAccountManager = c.getMethod("hasAccountManager", new Class[]{});
			 
			 Object result = hasAccountManager.invoke(instance, new Object[]{});
			 
			 if (result instanceof Boolean) {
				return (Boolean) result;
			 }
			 
			 
		 } catch(Exception e) {
			 e.printStackTrace();
		 }
		
		return false;
     }
	 
	 /**
	  * Builds a one-entry JSON object mapping the action code to 1, e.g. HTF4SSO gives
	  * {"18501":1}, and sends it under request code 9600201.
	  */
	 private void sendActionLog(String actionCode) {
		 	StringBuffer sb = new StringBuffer();
			sb.append("{\"").append(actionCode).append("\"");
			sb.append(":").append(1).append("}");
			
			String logInfo = sb.toString();
			String actionLogRequestCode = "9600201";
		
		 
		ActionLogRequest actionLogRequest = new ActionLogRequest(logInfo, actionLogRequestCode, "Android","0.0.5");
		RMConnectCenter.getInstance(mContext).request(actionLogRequest, null);
	 }
	public int getRequestCode() {
		return mRequestCode;
	}
	
	public void setRequestCode(int requestCode) {
		mRequestCode = requestCode;
	}

	/**
	 * Acts only when mContext is an Activity, since the account manager's constructor takes one;
	 * otherwise returns false. Every class and method is looked up before the instance is built,
	 * so a missing one ends in a caught exception and false. A true return only means the account
	 * manager accepted the call; the login outcome arrives later through the proxy.
	 */
	public boolean login(final int requestCode, String apiKey, String secretKey, String scopes) {
		
		mRequestCode = requestCode;
		
		if (mContext instanceof Activity) {
			try {
				
				Class<?> c = Class.forName(AM_CLS_NAME);
				
				Class<?> loginCallback = Class.forName(AM_CLS_NAME + "$LoginCallback");
				
				Class<?> loginErrorCls = Class.forName(AM_CLS_NAME + "$LoginError");
				
				
				
				Constructor<?> constructor  = c.getConstructor(new Class[]{
					Activity.class, String.class, String.class, String.class});
				
				final Method login = c.getMethod("login", new Class[]{
					loginCallback
				});
				final Method getAccessToken = c.getMethod("getAccessToken", new Class[]{});
				final Method getScope = c.getMethod("getScope", new Class[]{});
				final Method getExpires = c.getMethod("getExpires", new Class[]{});
				final Method loginSuccess = loginCallback.getMethod("loginSuccess", new Class[]{boolean.class});
				final Method loginFail = loginCallback.getMethod("loginFail", new Class[]{loginErrorCls});
				 
				 String clientInfo = EnvironmentUtil.getInstance(mContext).getClientInfo();
				
				 Object instance = constructor.newInstance(new Object[]{
						 mContext,
						 apiKey,
						 scopes,
						 clientInfo
				 });
				 
				// Stored before the proxy exists because the success branch reads this field, not
				// the local, when the callback fires.
				mRenrenAccountManagerInstance = instance;
				
				// Receives the account manager's LoginCallback through a dynamic proxy
				InvocationHandler invocationHandler = new InvocationHandler() {
					
					@Override
					public Object invoke(Object proxy, Method method, Object[] args)
							throws IllegalAccessException,
							InvocationTargetException {
						// A success callback takes its single boolean argument as isFromHD (false
						// when arguments are missing), then reads token, scope and expiry from the
						// stored instance and passes them on with isFromSSO true. A failure
						// callback is reported to the listener as a cancel, posted to the main
						// looper. Other interface methods do nothing and return null.
						if (method.equals(loginSuccess)) {
							LOGD("[SSO] login success");
							
							Boolean isFromHD = false;
							if (args!= null && args.length == 1) {
								isFromHD = (Boolean)args[0];
								LOGD("[SSO] : isFromHD" + isFromHD);
							}
							
							String accessToken = (String)getAccessToken.invoke(mRenrenAccountManagerInstance);
							String scopes = (String)getScope.invoke(mRenrenAccountManagerInstance);
							Long expiredIn = (Long)getExpires.invoke(mRenrenAccountManagerInstance);
							LOGD("[account manager]: accessToken:" + accessToken + ", scopes:" + scopes);
							onLoginSuccess(accessToken, 
									scopes, true, isFromHD, expiredIn);
							
						} else if (method.equals(loginFail)) {
							LOGD("[SSO] login failed");
							if (mLoginListener != null) {
								new Handler(mContext.getMainLooper()).post(
										new Runnable() {
											
											@Override
											public void run() {
												mLoginListener.onLoginCanceled();
											}
										}
								);
							}
						}
						return null;
					}
				};
				
				// The proxy implements only the LoginCallback interface and is defined in the
				// context's class loader.
				Object loginHandlerInstance = Proxy.newProxyInstance(
						mContext.getClassLoader(),
						new Class<?>[] { loginCallback }, invocationHandler);
				
				
				Object result = login.invoke(instance, new Object[]{loginHandlerInstance});
				if (result instanceof Boolean) {
					LOGD("[SSO] : invoke result"+ result);
					boolean booleanResult = (Boolean) result;
					if (booleanResult) {
						return true;
					}
				}
				
			} catch (ClassNotFoundException e) {
				Log.e(TAG, e.getMessage());
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			}
			
		}
		
		
		return false;
	}
	
	/**
	 * Calls logout on the stored account manager only if login created one, then always notifies
	 * LogoutBroadCastDispactcher. If the reflective call throws, the dispatcher call is skipped,
	 * and every exception is caught here.
	 */
	public void logout() {
		try {
			if (mRenrenAccountManagerInstance != null) {
				Class<?> c = mRenrenAccountManagerInstance.getClass();
				
				Method logout = c.getMethod("logout", new Class[]{});
				logout.invoke(mRenrenAccountManagerInstance, new Object[]{});
			}
			 LogoutBroadCastDispactcher.logout(mContext);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (Exception e) {
			
		}
		
	}
	
	

	/**
	 * Returns true only when the request code matches, the result is RESULT_OK and data is
	 * non-null; expiry defaults to 0 when the extra is missing. RESULT_CANCELED notifies the
	 * listener synchronously and returns false; other result codes are ignored.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {

		LOGD("[[SSO]] =====request code = " + requestCode + " result code = " + resultCode + " data = " + data);

		boolean isResponseValid = false;

		if (requestCode == mRequestCode) {

			LOGD("[[SSO]] result ok");

			switch (resultCode) {
			case Activity.RESULT_OK:

				
				if (data != null) {
					onLoginSuccess(data.getStringExtra(INTENT_REQUEST_KEY_ACCESS_TOKEN),
								   data.getStringExtra(INTENT_REQUEST_KEY_SCOPES), false, 
								   false,
								   data.getLongExtra(INTENT_REQUEST_KEY_EXPIRED_IN, 0));
					isResponseValid = true;
					
				}
				break;

			case Activity.RESULT_CANCELED:
				
				if (mLoginListener != null) {
					mLoginListener.onLoginCanceled();
				}
				break;
			}
		}
		return isResponseValid;
	}
	
	
	/**
	 * The user info and SDK start time are installed on the calling thread before the background
	 * thread starts, so later requests already carry the new token.
	 */
	void onLoginSuccess(String accessToken, String scopes, final boolean isFromSSO, final boolean isFromHD, long expiredIn) {
		
		LOGD("accessToken:" + accessToken + ", scope:" + scopes);
		UserInfo userInfo = new UserInfo();
		userInfo.setAccessToken(accessToken);
		userInfo.setScope(scopes);
		userInfo.setExpiredIn(expiredIn);
		RMConnectCenter connectCenter = RMConnectCenter.getInstance(mContext);

		long startTime = System.currentTimeMillis();
		connectCenter.getAppInfo().setSDKStartTime(startTime);
		connectCenter.setUserInfo(userInfo);

		sendActionLog(isFromSSO ? HTF4SSO : HTF4NON_SSO);
		
		// verify and updateErrorMsgList run off the calling thread; the listener hears of success
		// only after both return, and it is posted to the main looper so it runs on the main
		// thread.
		new Thread() {
			public void run() {
				connectCenter.verify();
				connectCenter.updateErrorMsgList();
				// The HD flag is recorded only for logins that came through the account manager;
				// the activity-result path always passes false and skips it.
				if (isFromSSO) {
					LogoutBroadCastDispactcher.setLoginFromHD(mContext, isFromHD);
				}		
				
				new Handler(mContext.getMainLooper()).post(
						new Runnable() {
							
							@Override
							public void run() {
								if (mLoginListener != null) {
									mLoginListener.onLoginSuccess();
								}
							}
						}
				);
				
			};
		}.start();
			
	}
	
	
	/**
	 * Reads the keys written by onSaveInstanceState; the Bundle must be non-null, and a missing
	 * requestCode restores as 0.
	 */
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		mClientSecretKey = savedInstanceState.getString("clientSecretKey");
		mRequestCode = savedInstanceState.getInt("requestCode");
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putString("clientSecretKey", mClientSecretKey);
		outState.putInt("requestCode", mRequestCode);
	}
	
	public void setLoginListener(LoginListener loginListener) {
		
		mLoginListener = loginListener;
	}
	
	
}
