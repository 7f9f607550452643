/*
 * Bridges a native game layer to the Facebook Android SDK's Session and WebDialog APIs through
 * static entry points. The constructor must run first because the static methods reach the
 * activity and context through s_instance. Init starts the worker thread and restores or creates
 * the active session. Most calls post a runnable to the worker thread's handler or to the UI
 * thread and return at once. Results come back asynchronously through the four native callbacks at
 * the end. Static flags and the pendingAction fields record which request is in flight, so
 * onSessionStateChange knows how to route each session state change.
 */
package com.solsatra.GLSocialLib.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.WebDialog;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookAndroidGLSocialLib
{
	public static final int LOGIN_REQUEST_CODE = 64206;
	/**
	 * Set by the constructor, so the last instance constructed wins; Init, Login,
	 * requestPermission and the dialog methods dereference it and throw NullPointerException if no
	 * instance exists yet.
	 */
	public static FacebookAndroidGLSocialLib s_instance = null;
	Activity m_activity = null;
	Context m_context = null;
	/**
	 * Replaced by a new started thread on every Init call.
	 */
	private static FacebookAndroidGLSocialLibThread m_Thread = null;
	/**
	 * Filled by Init from the active session and sent as app_id in PostToWall.
	 */
	static String s_appId = null;
	/**
	 * Action to replay once a token update arrives; onSessionStateChange resets it to PENDING_NONE
	 * on a reported error, and handlePendingAction switches on it.
	 */
	static PendingAction pendingAction = PendingAction.PENDING_NONE;
	/**
	 * Each of these flags is cleared when its outcome is reported to native, so a later session
	 * callback is not routed to a finished request.
	 */
	static boolean s_isLoginRequest = false;
	static boolean s_isLogoutRequest = false;
	private static boolean s_isRequestPermissionRequest = false;
	/**
	 * Null when Init receives an empty string, otherwise the comma-split list.
	 */
	static List<String> s_loginReadPermissions;
	/**
	 * Arrays.asList returns a fixed-size list, so it cannot be added to.
	 */
	static final List<String> PUBLISH_PERMISSION = Arrays.asList("publish_actions");
	private String[] m_permissions;
	
	//WALL
	static String WALL_msg;
	/**
	 * Together with WALL_msg, these hold the arguments that handlePendingAction passes back into
	 * PostToWallWithoutDialog and PostPhotoToWallWithoutDialog.
	 */
	static String WALL_link;
	static String WALL_title;
	static String WALL_pictureUrl;
	static String WALL_description;
	static String WALL_gameName;
	static byte[] WALL_dataPic;
	private static String WALL_uid;
	//SCORE 
	static int SCORE_score;
	/**
	 * Shared by both the got and reset achievement replays.
	 */
	static String ACHIEVEMENT_url;
	
	/**
	 * handlePendingAction passes OPENGRAPH_objectUrl as gameObject and OPENGRAPH_objectType as
	 * objectTag, in that order.
	 */
	static String OPENGRAPH_appNamespace;
	static String OPENGRAPH_action;
	static String OPENGRAPH_objectType;
	static String OPENGRAPH_objectUrl;
	
	public FacebookAndroidGLSocialLib(Activity activity, Context context) 
	{
		ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: FacebookAndroidGLSocialLib constructor" );
		this.m_activity=activity;
		this.m_context=context;
		
		// Static field written through this; a second instance replaces the first for every static
		// caller.
		this.s_instance = this;
	}

	/**
	 * Synchronous; throws NullPointerException when there is no active session.
	 */
	public static String getAccessToken()
	{
		return Session.getActiveSession().getAccessToken();
	}
	
	/**
	 * Routes each Session state change, checking in order: error, login, logout, permission
	 * request, then pending action. Only the first matching branch runs, so if both login and
	 * logout flags were set, login wins. States outside those tested, such as OPENING, leave the
	 * login and logout flags set, so a later callback can still finish the request.
	 */
	static void onSessionStateChange(Session session, SessionState state,
			Exception exception) 
	{
		if (exception != null) {    //ERROR
			ConsoleAndroidGLSocialLib.Log_Minor_Error("FacebookAndroidGLSocialLib: Error while authorizing:"+exception.toString());
			// Errors reach native only while some request is in flight; otherwise they are just
			// logged. All flags are cleared, so the next callback is not mistaken for the failed
			// request.
			if (pendingAction != PendingAction.PENDING_NONE || FacebookAndroidGLSocialLib.s_isLoginRequest || FacebookAndroidGLSocialLib.s_isLogoutRequest || s_isRequestPermissionRequest) 
			{
				FacebookAndroidGLSocialLib.pendingAction = PendingAction.PENDING_NONE;
                FacebookAndroidGLSocialLib.s_isLoginRequest = false;
                FacebookAndroidGLSocialLib.s_isLogoutRequest = false;
                s_isRequestPermissionRequest = false;
				nativeOnFBFailWithError("Facebook Error while authorizing:"+exception.toString());
            }
		}else if (FacebookAndroidGLSocialLib.s_isLoginRequest) {
			ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: Authorization call");      // in case session call is for Login
			if (state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED ) 
			{
                ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: Authorization successful.");
                FacebookAndroidGLSocialLib.s_isLoginRequest = false;
                nativeOnFBDialogDidComplete();
			}else if (state == SessionState.CLOSED || state == SessionState.CLOSED_LOGIN_FAILED) 
			{
                ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: User Canceled Authorization");
            	FacebookAndroidGLSocialLib.s_isLoginRequest = false;
                nativeOnFBDialogDidNotComplete();
            }
		}
		else if (FacebookAndroidGLSocialLib.s_isLogoutRequest) {
			ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: Logout called");
			// Logout completes only on CLOSED; any other state keeps the flag and reports nothing.
			if (state == SessionState.CLOSED) {
				FacebookAndroidGLSocialLib.s_isLogoutRequest = false;
				nativeOnFBDialogDidComplete();
			}
		}else if (s_isRequestPermissionRequest) {
			// Cleared before the state test, so only the first non-error callback after
			// requestPermission is considered for this branch.
			s_isRequestPermissionRequest = false;
			ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: Request permission call");      // in case session call is Permission request
			if (state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED ) 
			{
				ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: User allowed permissions");
				s_isRequestPermissionRequest = false;
                nativeOnFBDialogDidComplete();
			}else if (state == SessionState.CLOSED || state == SessionState.CLOSED_LOGIN_FAILED) 
			{
                ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: User denied permissions");
            	s_isRequestPermissionRequest = false;
                nativeOnFBDialogDidNotComplete();
            }
		}else if (FacebookAndroidGLSocialLib.pendingAction != PendingAction.PENDING_NONE && state == SessionState.OPENED_TOKEN_UPDATED) 
		{
			hasPublishPermission(false);
		}
	}
	
	/**
	 * Posts the check to the worker thread's handler; the retry flag is handed unchanged to the
	 * runnable.
	 */
	static void hasPublishPermission(boolean retry)
	{
		FacebookAndroidGLSocialLibThread.m_handler.post(new HasPublishPermissionRunnable(retry));
	}
	
	/**
	 * perm must be non-null, because isEmpty is called on it. Example: "email,user_friends" gives
	 * ["email","user_friends"]; split does not trim, so "email, user_friends" keeps a leading
	 * space on the second name. The 300 ms sleep blocks the caller, and any interrupt is
	 * swallowed.
	 */
	public static void Init(String perm)
	{
		ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Init()");
		
		// Starts a fresh worker thread each time, and calls that post to
		// FacebookAndroidGLSocialLibThread.m_handler run on it.
		m_Thread = new FacebookAndroidGLSocialLibThread();
		m_Thread.start();
		
		s_loginReadPermissions = null;
		if (!perm.isEmpty()) {
			s_loginReadPermissions = Arrays.asList(perm.split(","));
		}
		
		// An existing active session is reused as is; only a newly built one gets LoginCallback
		// and the cached-token handling below.
		Session m_session = Session.getActiveSession();
		if (m_session == null){
			ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: m_session==null && s_appId!=null");
			m_session = new Session.Builder(s_instance.m_context).build();
			ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: new Session");
			m_session.addCallback(LoginCallback);
			// A token was loaded from the cache, so the session is opened from that token, its
			// expiry and its permissions, instead of asking the user to log in again.
			if(m_session.getState()==SessionState.CREATED_TOKEN_LOADED){
				ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: CREATED_TOKEN_LOADED");
				m_session.open(AccessToken.createFromExistingAccessToken(m_session.getAccessToken(), m_session.getExpirationDate(), 
						null, null, m_session.getPermissions()), LoginCallback);
			}
			// Made active so that every later static call reaches it through
			// Session.getActiveSession.
			Session.setActiveSession(m_session);
		}
		
		// Read from whichever session is now active, new or reused.
		s_appId = m_session.getApplicationId();
		ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: appID = "+s_appId);
		try{
			Thread.sleep(300);
		}catch(Exception e){}
		
	}
	
	/**
	 * Single callback instance registered on the session built in Init and used when opening it
	 * from the cached token.
	 */
	static Session.StatusCallback LoginCallback = new SessionStatusCallback();
	
	public static void Login()
	{
		// Runs on the UI thread rather than the worker thread.
		s_instance.m_activity.runOnUiThread(new LoginRunnable());
	}
	
	public static void Logout()
	{
		ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Logout_facade()");
		FacebookAndroidGLSocialLibThread.m_handler.post(new LogoutRunnable());
	}

	/**
	 * Synchronous; false when there is no active session, otherwise whether that session is open.
	 */
	public static boolean IsLoggedIn()
	{
		boolean value = false;
		if(Session.getActiveSession() == null)
		{
			ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: IsLoggedIn() active session null!");
			value = false;
		}else
		{
			value = Session.getActiveSession().isOpened();
		}
		return value;
	}
	
	public static void hasPermission(String perm)
	{
		// Checks a permission asynchronously on the worker thread.
		FacebookAndroidGLSocialLibThread.m_handler.post(new HasPermissionRunnable());
	}
	
	/**
	 * Expects JSON shaped like {"data":[{"publish_actions":1}]} and returns true only when the
	 * first data entry maps the permission to integer 1. A value of 0, a missing key, an SDK or
	 * JSON error, or any exception all give false.
	 */
	public static boolean searchPermissionFromResponse(Response response, String permission)
	{
		boolean result = false;
		ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: searchPermissionFromResponse");

		if (response != null && response.getError() == null)
		{
			try
			{
				if (response.getGraphObject() != null)
				{
					JSONObject jsonobj = response.getGraphObject().getInnerJSONObject();
					
					if(jsonobj != null && !jsonobj.has("error"))
					{	
						if(jsonobj.has("data"))
						{
							JSONArray jsonarray = jsonobj.getJSONArray("data");
							if (jsonarray != null && jsonarray.length() > 0)
							{
								// optJSONObject yields null instead of throwing when the first
								// entry is not an object; later entries are never examined.
								JSONObject data = jsonarray.optJSONObject(0);
							
								if (data != null)
								{
									if(data.has(permission))
									{
										if(data.getInt(permission)==1)
											result = true;
									}
								}
							}
						}
					}
				}
			}
			catch (JSONException e)
			{
			}catch (Exception exception)
			{	
			}
		}
		return result;
	}
	
	/**
	 * Needs an active session, otherwise s is null and the request throws. A null perm passes a
	 * null permission list, and publish chooses between the publish and read requests.
	 */
	public static void requestPermission(String perm, boolean publish)
	{
		ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: requestPermission");
		Session s = Session.getActiveSession();

        List<String> permissions = null;
		if (perm != null)
		{
			permissions = Arrays.asList(perm.split(","));
		}

		Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(s_instance.m_activity, permissions);
		
		// Set before the request so the state change it triggers is routed to the permission
		// branch of onSessionStateChange.
		s_isRequestPermissionRequest = true;
		if(publish)
			s.requestNewPublishPermissions(newPermissionsRequest);
		else
			s.requestNewReadPermissions(newPermissionsRequest);
	}
	
	public static void sendGameRequestToFriends(String dataToSend, String message)
	{
		ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: sendGameRequestToFriends()");
		// The runnable receives message before dataToSend, the reverse of this method's parameter
		// order.
		s_instance.m_activity.runOnUiThread(new SendGameRequestToFriendsRunnable(message, dataToSend));
	}

	/**
	 * This group of getters returns at once; the requests run on the worker thread and answer
	 * through the native callbacks.
	 */
	public static void GetMyInfo()
	{
		FacebookAndroidGLSocialLibThread.m_handler.post(new GetMyInfoRunnable());
	}
	
	public static void GetFriendsNotPlaying()
	{
		FacebookAndroidGLSocialLibThread.m_handler.post(new GetFriendsNotPlayingRunnable());
	}
	public static void GetFriendsInGame()
	{
		FacebookAndroidGLSocialLibThread.m_handler.post(new GetFriendsInGameRunnable());
	}
	public static void GetFriends()
	{
		FacebookAndroidGLSocialLibThread.m_handler.post(new GetFriendsRunnable());
	}
	public static void GetFriendsData(final boolean desc, final boolean installed, final int count, final int page)
	{
		// The runnable receives page before count, the reverse of this method's parameter order.
		FacebookAndroidGLSocialLibThread.m_handler.post(new GetFriendsDataRunnable(desc, installed, page, count));
	}
	
	public static void GetPicture()
	{
		FacebookAndroidGLSocialLibThread.m_handler.post(new GetPictureRunnable());
	}
	
	/**
	 * Builds and shows a WebDialog, so it must run on the UI thread; PostToWall_facade arranges
	 * that. gameName must be non-null, and an empty one falls back to a fixed caption string.
	 */
	public static void PostToWall(String msg, String link, String title, String pictureUrl, String description, String gameName)
	{
		ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: postToWall()");
		ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: postToWall() msg: "+msg);
		ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: postToWall() link: "+link);
		ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: postToWall() title: "+title);
		ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: postToWall() pictureUrl: "+pictureUrl);
		ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: postToWall() description: "+description);
		ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: postToWall() gameName: "+gameName);
		
	    Bundle postParams = new Bundle();
	    postParams.putString("app_id", s_appId );
	    postParams.putString("link", link);
	    postParams.putString("name", title);
	    postParams.putString("picture", pictureUrl);
	    if(gameName.isEmpty())
	    {
	    	postParams.putString("caption", "by Solsatra");
	    }else
	    {
	    	postParams.putString("caption", gameName);
	    }
	    
	    postParams.putString("description", description);
	    postParams.putString("message", msg);
	    
	    WebDialog feedDialog = (
	            new WebDialog.FeedDialogBuilder(s_instance.m_context,
	                Session.getActiveSession(),
	                postParams))
	            .setOnCompleteListener(new PostToWallDialogListener())
	            .build();
    feedDialog.show();

	}
	
	/**
	 * Posts without a dialog on the worker thread; handlePendingAction replays this with the saved
	 * WALL_ fields.
	 */
	public static void PostToWallWithoutDialog(final String msg, final String link, final String title, final String pictureUrl, final String description, final String gameName)
	{
		ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: PostToWallWithoutDialog()");
		FacebookAndroidGLSocialLibThread.m_handler.post(new PostToWallWithoutDialogRunnable(msg, link, title, pictureUrl, description, gameName));
	}
	
	public static void PostToWall_facade(String msg, String link, String title, String pictureUrl, String description, String gameName)
	{
		ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: PostToWall_facade()");
		// Wraps PostToWall in a runnable so the dialog is created on the UI thread.
		s_instance.m_activity.runOnUiThread(new PostToWallRunnable(msg, link, title, pictureUrl, description, gameName));
	}
	
	public static void PostPhotoToWallWithoutDialog(final byte [] dataPic, final String msg)
	{
		ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: PostPhotoToWallWithoutDialog()");
		// The runnable receives msg before the picture bytes.
		FacebookAndroidGLSocialLibThread.m_handler.post(new PostPhotoToWallWithoutDialogRunnable(msg, dataPic));
	}
	
	public static void postOpenGraphAction(final String appNamespace, final String gameAction, final String gameObject, final String objectTag)
	{
		FacebookAndroidGLSocialLibThread.m_handler.post(new PostOpenGraphActionRunnable(appNamespace, gameAction, gameObject, objectTag));
	}
		
	/**
	 * Each of these score, like and achievement calls only queues a runnable on the worker thread.
	 */
	public static void getAppScores(final String appId)
	{
        FacebookAndroidGLSocialLibThread.m_handler.post(new GetAppScoresRunnable(appId));
	}
	
	public static void getUserLikes(final String uid)
	{
        FacebookAndroidGLSocialLibThread.m_handler.post(new GetUserLikesRunnable(uid));
	}
	
	public static void getUserScore(final String uid)
	{
        FacebookAndroidGLSocialLibThread.m_handler.post(new GetUserScoreRunnable(uid));
	}
	
	public static void getUserAchievements(final String uid)
	{
        FacebookAndroidGLSocialLibThread.m_handler.post(new GetUserAchievementsRunnable(uid));
	}
	
	public static void GetUserData(final String ids)
	{
		ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: GetUserData()");
		
		// ids may be null; it is then just not logged and still passed to the runnable.
		if(ids != null)
			ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: GetUserData() ids: "+ids);
			
		FacebookAndroidGLSocialLibThread.m_handler.post(new GetUserDataRunnable(ids));
	}
	
	public static void GetUserNames(final String ids)
	{
		ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: GetUserNames()");
		
		if(ids != null)
			ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: GetUserNames() ids: "+ids);
			
		FacebookAndroidGLSocialLibThread.m_handler.post(new GetUserNamesRunnable(ids));
	}
		
	public static void updateScore(final int score)
	{
        FacebookAndroidGLSocialLibThread.m_handler.post(new UpdateScoreRunnable(score));
	}
	
	public static void deleteScore()
	{
        FacebookAndroidGLSocialLibThread.m_handler.post(new DeleteScoreRunnable());
	}
	
	public static void gotAchievement(final String url)
	{
        FacebookAndroidGLSocialLibThread.m_handler.post(new GotAchievementRunnable(url));
	}
	
	public static void resetAchievement(final String url)
	{
        FacebookAndroidGLSocialLibThread.m_handler.post(new ResetAchievementRunnable(url));
	}

	// Helper methods
	public static void ParseServerResponse(Response response, String action) 
	{
		ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: ParseServerResponse");           
        if(response == null)
        {
        	ConsoleAndroidGLSocialLib.Log_Minor_Error("FacebookAndroidGLSocialLib: Error in "+action+": response is null");
        	nativeOnFBFailWithError("Facebook Android SNS ERROR: response is null");
        	return;
        }
		else if(response.getError() != null) 
		{
        	// Falls back to a generic message when the SDK error carries no text.
        	if (response.getError().getErrorMessage() != null) 
        	{
        		ConsoleAndroidGLSocialLib.Log_Minor_Error("FacebookAndroidGLSocialLib: Error in "+action+" Request: "+response.getError().getErrorMessage());
        		nativeOnFBFailWithError("Facebook Android SNS ERROR: "+response.getError().getErrorMessage());
        	}
			else 
			{
        		ConsoleAndroidGLSocialLib.Log_Minor_Error("FacebookAndroidGLSocialLib: Error in "+action);
        		nativeOnFBFailWithError("Facebook Android SNS ERROR");
        	}
        	return;
        }
		else 
		{
        	try 
        	{
        		if(response.getGraphObject() == null)
        		{
        			ConsoleAndroidGLSocialLib.Log_Minor_Error("FacebookAndroidGLSocialLib: Error in "+action+": response.getGraphObject() is null");
        			nativeOnFBFailWithError("Facebook Android SNS ERROR: response.getGraphObject() is null");
        		}
        		else 
        		{	
        			JSONObject jsonobj = response.getGraphObject().getInnerJSONObject();
        			if(jsonobj == null) {
        				ConsoleAndroidGLSocialLib.Log_Minor_Error("FacebookAndroidGLSocialLib: Error in "+action+": esponse.getGraphObject().getInnerJSONObject() is null");
        				nativeOnFBFailWithError("Facebook Android SNS ERROR: esponse.getGraphObject().getInnerJSONObject() is null");
        			}
        			else if(jsonobj.has("error")) {
        				// getString turns a nested error object into its JSON text, so the whole
        				// object is reported.
        				String errorEntry = jsonobj.getString("error");
        				ConsoleAndroidGLSocialLib.Log_Minor_Error("FacebookAndroidGLSocialLib: Error in "+action+" Request: "+errorEntry);
        				nativeOnFBFailWithError("Facebook Android SNS ERROR: "+errorEntry);
        			}else {
        				nativeOnFBDataLoad(jsonobj.toString());
        			}
        		}
        	} 
        	catch(JSONException e) 
        	{
        		ConsoleAndroidGLSocialLib.Log_Minor_Error("FacebookAndroidGLSocialLib: Error when tokenizing json response: "+e.toString());
        		nativeOnFBFailWithError("Facebook Android SNS ERROR: "+e.toString());
        	} 
        	catch(Exception e) 
        	{
        		ConsoleAndroidGLSocialLib.Log_Minor_Error("FacebookAndroidGLSocialLib: Error: "+e.toString());
        		nativeOnFBFailWithError("Facebook Android SNS ERROR: "+e.toString());
        	}
        }
    }
	
	/**
	 * Maps a WebDialog result. A cancel exception or an empty or null bundle gives
	 * nativeOnFBDialogDidNotComplete, and other exceptions or an error_code give
	 * nativeOnFBFailWithError. Success gives nativeOnFBDialogDidComplete, except for
	 * sendGameRequestToFriends, which reports its recipients as JSON.
	 */
	public static void ParseServerDialogResponse(Bundle values, FacebookException error, String action) 
	{
		ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: ParseServerDialogResponse");
		
        if (error != null) 
        {
            if (error instanceof FacebookOperationCanceledException) 
            {
                ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: User Canceled "+action);
                nativeOnFBDialogDidNotComplete();
            }
            else 
            {
                ConsoleAndroidGLSocialLib.Log_Minor_Error("FacebookAndroidGLSocialLib: Network Error while "+action+":"+error.toString());
                nativeOnFBFailWithError("Facebook Android SNS ERROR: "+error.toString());
            }
        }else if (values == null || values.isEmpty())
        {
            ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: User Canceled "+action);
            nativeOnFBDialogDidNotComplete();
        }else 
        {
    		// A successful dialog bundle has no error_code, so null here means success.
    		String error_code = values.getString("error_code");
    		if (error_code == null) {

    			ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: "+action+" successful. ");
    			// The request dialog returns its recipients as indexed values ("to[0]", "to[1]", ...)
    			if(action.equals("sendGameRequestToFriends")){
    				String idCur;
    				int counter=0;
    				// Rebuilds json string from returned values
    				ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: "+values.toString());    				
					try{
						JSONObject jsonToSend = new JSONObject();
						JSONArray toArray = new JSONArray();
						
	    				// Example: to[0]="111", to[1]="222" gives {"to":["111","222"]}. The loop
	    				// stops at the first missing index, and a bundle with no to entries yields
	    				// {"to":[]}.
	    				while((idCur = values.getString("to["+counter+"]")) != null){
	    					toArray.put(idCur);
	    					counter++;
	    				}
						jsonToSend.put("to", toArray);
						nativeOnFBDataLoad(jsonToSend.toString());
						
    				}
    				catch(JSONException jE) 
    				{
    					ConsoleAndroidGLSocialLib.Log_Minor_Error("FacebookAndroidGLSocialLib: Error when tokenizing json response: "+jE.toString());
    					nativeOnFBFailWithError("Facebook Android SNS ERROR: "+jE.toString());
    				}
    				
    			}else{
    				nativeOnFBDialogDidComplete();	
    			}
    		} else {
    			// error_msg is optional; without it only the code is reported.
    			String error_msg = values.getString("error_msg");
    			if (error_msg != null) 
                {
    				ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: FacebookError while "+action+" error_code = "+error_code +" error_msg = "+error_msg);
    				nativeOnFBFailWithError("Facebook Android SNS ERROR: "+error_msg);
                } else
                {
                	ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: FacebookError while "+action+" error_code = "+error_code);
                	nativeOnFBFailWithError("Facebook Android SNS ERROR: error_code = "+error_code);
                }
            }
        }
	}
	
	/**
	 * Replays the saved action through the public entry points, so each replay is queued on the
	 * worker thread like a normal call. PENDING_NONE and any unlisted value do nothing.
	 */
	static void handlePendingAction() 
	{
		switch(pendingAction) 
		{
	    		case PENDING_POST_TO_WALL_WITHOUT_DIALOG:
	    			ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: handlePendingAction: call PostToWallWithoutDialog");
	    			PostToWallWithoutDialog(WALL_msg, WALL_link, WALL_title, WALL_pictureUrl, WALL_description, WALL_gameName);
	    			break;
	    		case PENDING_POST_PHOTO_TO_WALL_WITHOUT_DIALOG:
    			ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: handlePendingAction: call PostPhotoToWallWithoutDialog");
    			PostPhotoToWallWithoutDialog(WALL_dataPic, WALL_msg);
    			break;
	    		case PENDING_POST_OPENGRAPH:
    			ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: handlePendingAction: call postOpenGraphAction");
    			postOpenGraphAction(OPENGRAPH_appNamespace, OPENGRAPH_action, OPENGRAPH_objectUrl, OPENGRAPH_objectType);
    			break;
	    		case PENDING_UPDATE_SCORE:
	    			ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: handlePendingAction: call updateScore");
	    			updateScore(SCORE_score);
	    			break;
	    		case PENDING_DELETE_SCORE:
	    			ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: handlePendingAction: call deleteScore");
	    			deleteScore();
	    			break;
	    		case PENDING_GOT_ACHIEVEMENT:
	    			ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: handlePendingAction: call gotAchievement");
	    			gotAchievement(ACHIEVEMENT_url);
	    			break;
	    		case PENDING_RESET_ACHIEVEMENT:
	    			ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: handlePendingAction: call resetAchievement");
	    			resetAchievement(ACHIEVEMENT_url);
	    			break;
	    		default:
	    			break;
		}
	}
	
	/**
	 * Forwards activity results to the active session so login and permission flows can finish and
	 * fire the session callbacks. Exceptions are logged and dropped so they never reach the
	 * activity.
	 */
	public void onActivityResult(int request_, int result_, Intent intent)
	{
		ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: onActivityResult");
		try 
		{
			if( Session.getActiveSession() != null )
				Session.getActiveSession().onActivityResult(s_instance.m_activity, request_, result_, intent);
		} 
		catch (Exception e)
		{
			ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: exception on onActivityResult: "+e.toString());
		}
	}
	
	/**
	 * PENDING_NONE means nothing is waiting to be replayed.
	 */
	enum PendingAction
	{
		PENDING_NONE, PENDING_POST_TO_WALL_WITHOUT_DIALOG, PENDING_POST_PHOTO_TO_WALL_WITHOUT_DIALOG, PENDING_POST_OPENGRAPH,
		PENDING_UPDATE_SCORE, PENDING_DELETE_SCORE, PENDING_GOT_ACHIEVEMENT, PENDING_RESET_ACHIEVEMENT
	}
	
	// JNI CALLBACKS -----------------------------------
	public static native void nativeInit();
	/**
	 * Receives the raw JSON text of a successful request or the recipient list of a game request.
	 */
	public static native void nativeOnFBDataLoad(String json);
	/**
	 * Reports a finished login, logout, permission grant or dialog.
	 */
	public static native void nativeOnFBDialogDidComplete();
	/**
	 * Reports a cancel or denial by the user.
	 */
	public static native void nativeOnFBDialogDidNotComplete();
	/**
	 * Receives a readable message; every failure path in this class ends here.
	 */
	public static native void nativeOnFBFailWithError(String error_messgae);		
}
