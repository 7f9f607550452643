/*
 * Connects a native layer to a social network SDK (RMConnectCenter) through static methods. Native
 * code calls SetApiKey, SetAppId and SetAppSecret, then Init, then makes requests. Results come
 * back through native callbacks. nativeOnRRDataLoad carries a plain string or JSON text, and
 * nativeOnRRFailWithError carries an error message. Login and share dialogs report their outcome
 * through nativeOnRRDialogDidComplete or nativeOnRRDialogDidNotComplete. The constructor must run
 * first, since it stores the activity and obtains mRMCenter, which every other method uses. The
 * host activity must forward onActivityResult here, where a share flag decides whether the result
 * belongs to a share dialog or to the SDK.
 */
package com.solsatra.GLSocialLib.renren;

import android.app.Activity;
import android.content.Intent;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.meltavex.mobile.rmsdk.app.FriendDetailInfo;
import com.meltavex.mobile.rmsdk.app.GetFriendsInAppRequest;
import com.meltavex.mobile.rmsdk.app.GetFriendsInAppResponse;
import com.meltavex.mobile.rmsdk.component.share.ShareActivity;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter.LoginListener;
import com.meltavex.mobile.rmsdk.core.async.ResponseListener;
import com.meltavex.mobile.rmsdk.core.base.UserInfo;
import com.meltavex.mobile.rmsdk.core.exception.RRException;
import com.meltavex.mobile.rmsdk.friends.GetFriendsRequest;
import com.meltavex.mobile.rmsdk.friends.GetFriendsResponse;
import com.meltavex.mobile.rmsdk.friends.GetFriendsResponse.FriendItem;
import com.meltavex.mobile.rmsdk.share.PublishLinkShareRequest;
import com.meltavex.mobile.rmsdk.share.PublishLinkShareResponse;
import com.meltavex.mobile.rmsdk.user.GetUserInfoRequest;
import com.meltavex.mobile.rmsdk.user.GetUserInfoResponse;

import org.json.JSONObject;

public class RenrenAndroidGLSocialLib  {
	/**
	 * Shared by all the static methods; each new instance overwrites it.
	 */
	public static Activity m_activity = null;
	public final static int LOGIN_REQUEST_CODE = 1;
	
    /**
     * Looper thread started by Init; Login posts its work to this thread's handler.
     */
    private static RenrenAndroidGLSocialLibThread m_Thread;
	private static String s_apiKey;
	private static String s_appId;
	private static String s_appSecret;
	/**
	 * Kept so that Login can register the same listener again before each login.
	 */
	private static LoginListener s_loginListener;
	
	/**
	 * Must be created before Init or any request, because mRMCenter is null until this runs.
	 */
	public RenrenAndroidGLSocialLib(Activity activity)
	{
       ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: RenrenAndroidGLSocialLib(Activity activity)");
       m_activity = activity;
       mRMCenter = RMConnectCenter.getInstance(m_activity);
	}
	
    public static native void nativeInit();
	
    public static native void nativeOnRRFailWithError(String msg);
    
    public static native void nativeOnRRDialogDidComplete();
    
    public static native void nativeOnRRDialogDidNotComplete();
    
    /**
     * Success channel for every data request; the payload is a plain string, a JSON object or a
     * JSON array, depending on the caller.
     */
    public static native void nativeOnRRDataLoad(String content);
    
	static RMConnectCenter mRMCenter;
	
	/**
	 * The credentials must be set before this call, because setClientInfo reads the static fields
	 * at this point. The login listener is installed before initFromLauncher. The worker thread is
	 * started last, and its handler only exists once that thread has run far enough to create it.
	 */
	public static void Init() {
        ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: Init()");

		mRMCenter.setClientInfo(s_apiKey, s_appSecret, s_appId);
        mRMCenter.initOAuthRequest(null, false, false);
		// The assignment keeps a reference to the listener so that Login can register it again.
		mRMCenter.setLoginListener(s_loginListener = new LoginListener() {

		    @Override
		    public void onLoginSuccess() {
		       ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: onLoginSuccess");
		       nativeOnRRDialogDidComplete();
		    }

		    @Override
		    public void onLoginCanceled() {
		       ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: onLoginCanceled");
		       nativeOnRRDialogDidNotComplete();
		    }
		});

		mRMCenter.initFromLauncher(m_activity);
		
		m_Thread = new RenrenAndroidGLSocialLibThread();
 		m_Thread.start();
	}
	
	/**
	 * Any result that arrives while the share flag is set is treated as the share dialog's
	 * outcome, whatever its requestCode.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: onActivityResult() requestCode=" + requestCode + " resultCode=" + resultCode);
			if( s_bIsShareRequest)
			{
				// The flag is cleared before dispatching, so the next result goes to the SDK
				// again.
				s_bIsShareRequest = false;
				switch(resultCode)
				{
				case Activity.RESULT_OK:
					nativeOnRRDialogDidComplete();
					break;
				case Activity.RESULT_CANCELED:
					nativeOnRRDialogDidNotComplete();
					break;
				default:
					// Any code other than OK or CANCELED, such as RESULT_FIRST_USER (1), is
					// reported as an error.
					nativeOnRRFailWithError("Renren error, result_code: " + resultCode);
					break;
				}
			}
			else
			{
				// Login results go to the SDK here, which in turn calls the listener that Init
				// installed.
				mRMCenter.onActivityResult(requestCode, resultCode, data);
			}
	}
	
    public static void SetApiKey(String apiKey) {
       ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: SetApiKey()" + apiKey);
       s_apiKey = apiKey;
    }
    
    public static void SetAppId(String appId) {
       ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: SetAppId()" + appId);
       s_appId = appId;
    }
    
    public static void SetAppSecret(String appSecret) {
       ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: SetAppSecret()");
       s_appSecret = appSecret;
    }
	
    public static boolean IsLoggedIn() {
       ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: isLoggedIn()");
       return (mRMCenter.hasLogin());
    }
    
    /**
     * Runs the login on the worker thread rather than the caller's thread. The outcome arrives
     * through the login listener.
     */
    public static void Login() {
		RenrenAndroidGLSocialLibThread.m_handler.post(new Runnable()
		{
			public void run()
			{
				ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: Login()");
				mRMCenter.setLoginListener(s_loginListener);
				mRMCenter.login(m_activity);
			}
		});
    }
    
    public static void Logout() {
       ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: Logout()");
       mRMCenter.logout();
    }
    
    /**
     * Answers synchronously from the SDK's cached session, but still reports through the callbacks
     * rather than returning a value.
     */
    public static void GetMyName() {
       ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: GetMyName()");
       
       final String username = mRMCenter.getUsername();
       if(username != null)
       {
    	   nativeOnRRDataLoad(username);
       }
       else
       {
    	   nativeOnRRFailWithError("Renren error: username is null");
       }
    }
    
    public static void GetUserId() {
       ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: GetUserId()");
       
       long userId = mRMCenter.getUserId();
       // Zero counts as a valid id; only a negative id is reported as missing.
       if(userId >= 0)
       {
    	   // For example, an id of 12345 is sent as the string "12345".
    	   nativeOnRRDataLoad(userId + "");
       }
       else
       {
    	   nativeOnRRFailWithError("Renren error: user id is null");
       }
    }
    
    public static void GetPicture() {
       ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: GetPicture()");

       final UserInfo user = mRMCenter.getUserInfo();
       if(user == null)
       {
    	   nativeOnRRFailWithError("Renren error: user is null");
       }
       else
       {
    	   String headUrl = user.getHeadUrl();
    	   if(headUrl != null)
    	   {
    		   nativeOnRRDataLoad(headUrl);
    	   }
    	   else
    	   {
    		   nativeOnRRFailWithError("Renren error: HeadUrl is null");
    	   }
       }
    }

	
    /**
     * Fetches only page 1 with the SDK's default page size. Given ids 1 and 2, the result is
     * {"users":[{"idstr":"1"},{"idstr":"2"}]}.
     */
    public static void GetFriends() {
   	    GetFriendsRequest request = new GetFriendsRequest();
	    request.setPage(1);
	    ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: GetFriends");
	    mRMCenter.request(request, new ResponseListener<GetFriendsResponse>(){
	        @Override
	        public void onComplete(GetFriendsResponse response) {
	    		String responseString="{\"users\":[";
				if (response != null)
				{
					FriendItem[] friends = response.getFriends();
		        	
	    		    if(friends != null && friends.length > 0)
	    		    {
					    int count = friends.length;
					    // Every entry but the last gets a trailing comma, and the last is appended
					    // separately, so the array never ends with a comma. A null response or an
					    // empty list yields {"users":[]}.
					    for (int i = 0; i < count-1; i ++) {
							responseString += "{\"idstr\":\"" + friends[i].getUserId() +"\"},";
						}
					    
					    responseString += "{\"idstr\":\"" + friends[count-1].getUserId() +"\"}";
	    		    }
				}
				responseString +="]}";
	            nativeOnRRDataLoad(responseString);
	        }

	        @Override
	        public void onRRException(RRException e) {
	            nativeOnRRFailWithError("Renren error: " + e.getMessage());
	        }
	    });
    }

    /**
     * Passes page and pageSize straight to the request. Each friend's object always has idstr.
     * profile_image_url, gender and name are added only when non-null. JSONObject.quote escapes
     * each of these values and supplies its surrounding quotes. For example, id 7 named A gives
     * {"idstr":"7", "name":"A"}.
     */
    public static void GetFriendsData(int page, int pageSize) {
	    ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: GetFriendsData");
   	    GetFriendsRequest request = new GetFriendsRequest();
	    request.setPage(page);
	    request.setPageSize(pageSize);
	    mRMCenter.request(request, new ResponseListener<GetFriendsResponse>(){
	        @Override
	        public void onComplete(GetFriendsResponse response) {
	        	ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: GetFriendsData response");
	    		String responseString="{\"users\":[";
				if (response != null)
				{
					ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: GetFriendsData response=" + response.toString());
					FriendItem[] friends = response.getFriends();
		        	
	    		    if(friends != null && friends.length > 0)
	    		    {
	    		    	ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: GetFriendsData friends!=null");
					    int count = friends.length;
					    ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: GetFriendsData count=" + count);
					    for (int i = 0; i < count-1; i ++) {
							responseString = responseString+"{\"idstr\":\""+friends[i].getUserId()+"\"";
							
							if(friends[i].getHeadUrl() != null)
							{
								responseString += ", \"profile_image_url\":"+JSONObject.quote(friends[i].getHeadUrl());
							}
							
							if(friends[i].getGender() != null)
							{
								responseString += ", \"gender\":"+JSONObject.quote(friends[i].getGender());
							}
							
							if(friends[i].getUserName() != null)
							{
								responseString += ", \"name\":"+JSONObject.quote(friends[i].getUserName());
							}
							
							// The separator includes a space after the comma, which is still valid
							// JSON.
							responseString += "}, ";
							
							ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: GetFriendsData responseString=" + responseString);
						}
					    
					    responseString = responseString+"{\"idstr\":\""+friends[count-1].getUserId()+"\"";
					    
					    if(friends[count-1].getHeadUrl() != null)
					    {
					    	responseString += ", \"profile_image_url\":"+JSONObject.quote(friends[count-1].getHeadUrl());
					    }
					    
					    if(friends[count-1].getGender() != null)
					    {
					    	responseString += ", \"gender\":"+JSONObject.quote(friends[count-1].getGender());
					    }
					    
					    if(friends[count-1].getUserName() != null)
					    {
					    	responseString += ", \"name\":"+JSONObject.quote(friends[count-1].getUserName());
					    }
					    
					    // The last entry is closed without a separator, so the array is well
					    // formed.
					    responseString += "}";
					    
					    ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: GetFriendsData responseString" + responseString);
	    		    }
				}
				responseString +="]}";
	            nativeOnRRDataLoad(responseString);
	        }

	        @Override
	        public void onRRException(RRException e) {
	            ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: GetFriendsData error");
	            // Uses toString, so this message also carries the exception class name, unlike the
	            // other failure paths.
	            nativeOnRRFailWithError("Renren error: " + e.toString());
	        }
	    });
    }

    /**
     * idstr must parse as a long. A value such as "abc" is reported at once through the failure
     * callback, and no request is sent. On success the payload is a one-element array such as
     * [{"idstr":"5"}], not wrapped in "users".
     */
    public static void GetUserData(String idstr) {
    	ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: GetUserData uid = " + idstr);
    	
    	try {
    		GetUserInfoRequest request = new GetUserInfoRequest();
    		request.setUid(Long.parseLong(idstr));
    		mRMCenter.request(request, new ResponseListener<GetUserInfoResponse>(){
    	        @Override
    	        public void onComplete(GetUserInfoResponse response) {
    				if (response != null)
    				{
    					ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: GetFriendsData response = " + response.toString());
    					String responseString = "[{\"idstr\":\""+response.getUid()+"\"";
			    
    					if(response.getHeadUrl() != null)
    					{
    						responseString += ", \"profile_image_url\":"+JSONObject.quote(response.getHeadUrl());
    					}
			        
    					if(response.getGender() != null)
    					{
    						responseString += ", \"gender\":"+JSONObject.quote(response.getGender());
    					}
    					if(response.getUserName() != null)
    					{
    						responseString += ", \"name\":"+JSONObject.quote(response.getUserName());
    					}

    					responseString += "}]";
    					ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: GetFriendsData responseString" + responseString);	
    					nativeOnRRDataLoad(responseString);	
    				}
    				else
    				{
    					nativeOnRRFailWithError("Renren error: response is null");
    				}
    	        }

    	        @Override
    	        public void onRRException(RRException e) {
    	            nativeOnRRFailWithError("Renren error: " + e.getMessage());
    	        }
    	    });
    	}
    	catch(NumberFormatException e)
    	{
    		nativeOnRRFailWithError("Renren NumberFormatException: " + e.getMessage());
    	}
    }
    
    /**
     * Returns its value directly instead of going through the callbacks. It returns null when the
     * SDK has no user info.
     */
    public static String getAccessToken() {
       ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: getAccessToken()");
       final UserInfo user = mRMCenter.getUserInfo();
       if(user == null)
       {
    	   return null;
       }
       
       return user.getAccessToken();
    }

    
    /**
     * The app id is parsed from s_appId with Integer.valueOf, outside any try block, so a
     * non-numeric app id throws to the caller. The current user id is cast to int for the request.
     * When onlyIds is true, each entry has only idstr. Otherwise each entry also has
     * profile_image_url (taken from the tiny URL) and name, when these are non-null.
     */
    public static void GetFriendsInAppRequest(final boolean onlyIds) {

       ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: GetFriendsInAppsRequest");
	   GetFriendsInAppRequest getFriendsRequest = new GetFriendsInAppRequest();
	   getFriendsRequest.setAppId(Integer.valueOf(s_appId));
       getFriendsRequest.setUid((int)mRMCenter.getUserId());
	   mRMCenter.request(getFriendsRequest, new ResponseListener<GetFriendsInAppResponse>() {
	        @Override
	        public void onComplete(GetFriendsInAppResponse response) {
	    		String responseString="{\"users\":[";
	    		if(response != null)
	    		{
					FriendDetailInfo[] friends = response.getList();
	    		    if(friends != null && friends.length > 0)
	    		    {
	    		    	int count = friends.length;
	    		    	if (onlyIds)
	    		    	{
							// Same comma placement as in GetFriends: the last entry is appended
							// after the loop without a trailing comma.
							for (int i = 0; i < count-1; i ++) {
								responseString += "{\"idstr\":\"" + friends[i].getId() +"\"},";
							}
	 
							responseString += "{\"idstr\":\"" + friends[count-1].getId() +"\"}";
	    		    	}
	    		    	else
	    		    	{
							for (int i = 0; i < count-1; i ++) {
								responseString = responseString+"{\"idstr\":\""+friends[i].getId()+"\"";
		        
								if(friends[i].getTinyUrl() != null)
								{
									responseString += ", \"profile_image_url\":"+JSONObject.quote(friends[i].getTinyUrl());
								}
		        
								if(friends[i].getName() != null)
								{
									responseString += ", \"name\":"+JSONObject.quote(friends[i].getName());
								}
			        
								responseString += "}, ";
		
								ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: GetFriendsData responseString=" + responseString);
							}
						
							responseString = responseString+"{\"idstr\":\""+friends[count-1].getId()+"\"";
		   
							if(friends[count-1].getTinyUrl() != null)
							{
								responseString += ", \"profile_image_url\":"+JSONObject.quote(friends[count-1].getTinyUrl());
							}
		        
							if(friends[count-1].getName() != null)
							{
								responseString += ", \"name\":"+JSONObject.quote(friends[count-1].getName());
							}
			        
							responseString += "}";

							ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: GetFriendsData responseString" + responseString);	
	    		    	}
	    		    }
	    		}
	    				// Closes the array in every case, so a null response is delivered as
	    				// {"users":[]} rather than as an error.
	    				responseString +="]}";
	            nativeOnRRDataLoad(responseString);
	        }

	        @Override
	        public void onRRException(RRException e) {
	            nativeOnRRFailWithError("Renren error: " + e.getMessage());
	        }
	    });
    }
	/**
	 * Set by shareLink and consumed by the next onActivityResult.
	 */
	private static Boolean s_bIsShareRequest = false;
    /**
     * Opens the SDK's share activity. The outcome arrives later through onActivityResult and the
     * dialog callbacks, not through nativeOnRRDataLoad. The flag is set before the activity is
     * launched, so the result it produces is routed to the share branch.
     */
    public static void shareLink(String addtionalText, String linkString, String caption, final String imageUrl, String message) {
 
        ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: shareLinkWithDialog: msg=" + addtionalText + " link="+linkString + " title="+caption +" thumbUrl="+imageUrl+" descr="+message);
 
        PublishLinkShareRequest shareRequest = new PublishLinkShareRequest(linkString, caption);
        shareRequest.setThumbUrl(imageUrl);
        shareRequest.setComment(addtionalText);
        shareRequest.setDesc(message);
        s_bIsShareRequest = true;
	    ShareActivity.share(m_activity, shareRequest);
    }
    
    /**
     * Publishes without any UI. On success it sends {"result":N} through nativeOnRRDataLoad, where
     * N is the integer from getResult.
     */
    public static void shareLinkWithoutDialog(String addtionalText, String linkString, String caption, String imageUrl, String message) {
 
        ConsoleAndroidGLSocialLib.Log_Debug("RenrenAndroidGLSocialLib: shareLink: msg=" + addtionalText +" link="+linkString +" title="+caption +" thumbUrl="+imageUrl +" descr="+message);
 
        PublishLinkShareRequest shareRequest = new PublishLinkShareRequest(linkString, caption);
        shareRequest.setThumbUrl(imageUrl);
        shareRequest.setComment(addtionalText);
        shareRequest.setDesc(message);
        mRMCenter.request(shareRequest, new ResponseListener<PublishLinkShareResponse>() {
	        @Override
		    public void onComplete(PublishLinkShareResponse response) {
	        	if(response != null)
	        	{
	        		int result = response.getResult();
	        		nativeOnRRDataLoad("{\"result\":" + result + "}");
	        	}
	        	else
	        	{
	        		nativeOnRRFailWithError("Renren error: result is null");
	        	}
       	    }

    	@Override
	    public void onRRException(RRException e) {
    	    nativeOnRRFailWithError("Renren error: " + e.getMessage());
    	}
	    });
   }
}
