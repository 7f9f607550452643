/*
 * Bridges native game code to the Kakao SDK through one shared instance, s_instance, which the
 * constructor sets and the static entry points and queued tasks read. The constructor has to run
 * before Init, because Init dereferences s_instance to build the SDK object and then starts the
 * worker thread. Most public calls queue a Runnable on KakaoAndroidGLSocialLibThread.m_handler
 * instead of touching the SDK directly. Results return to native code only as strings through
 * nativeOnKakaoDataLoad or nativeOnKakaoDataError. Friend data from one request is cached here for
 * later id lookups.
 */
package com.solsatra.GLSocialLib.kakao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.kakao.api.Kakao;
import com.kakao.api.KakaoResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KakaoAndroidGLSocialLib
{
	Activity m_activity;
	private Context m_context;
	private static final int DELAY_TIME = 2000;
	public static final int LOGIN_REQUEST_CODE = 17797;

	private static KakaoAndroidGLSocialLibThread m_Thread;
	Kakao kakao;

	/**
	 * Raw arrays from the last friends reply, replaced by FriendsResponseHandler; null until then,
	 * or when that reply lacked the key.
	 */
	JSONArray appFriendArray;
	JSONArray friendArray;

	/**
	 * Copies of those arrays without null entries, cleared and refilled on each successful friends
	 * reply.
	 */
	ArrayList<JSONObject> totalFriends;
	ArrayList<JSONObject> appFriends;
	ArrayList<JSONObject> friends;
	
	/**
	 * Assigned by LoginRunnable only when no tokens exist and passed on by onActivityResult; null
	 * before that.
	 */
	KakaoResponseHandler loginResponseHandler;

    static public KakaoAndroidGLSocialLib s_instance = null; 

	
	public KakaoAndroidGLSocialLib(Activity activity, Context context)
	{
		ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: KakaoAndroidGLSocialLib constructor.");
		this.m_activity = activity;
		this.m_context = context;
		
		s_instance = this;
		
		totalFriends = new ArrayList<JSONObject>();
		appFriends = new ArrayList<JSONObject>();
		friends = new ArrayList<JSONObject>();
		
		ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: KakaoAndroidGLSocialLib constructor done.");
	}
	
	public static void PostToWall(String caption, String message)
	{
		ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: posting to wall");
		KakaoAndroidGLSocialLibThread.m_handler.post(new PostToWallRunnable(message));
	}
	
	public static void SendMessage(String to, String message)
	{
		// A null recipient is reported at once on the calling thread, and nothing is queued.
		if(to == null)
		{
			nativeOnKakaoDataError("KakaoAndroidGLSocialLib error: you didn't set any user to be invited.");
		}
		else
		{
			ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: sending a message to " + to);
			KakaoAndroidGLSocialLibThread.m_handler.post(new SendMessageRunnable(to, message));
		}
	}

	static void requestFriends(KakaoAndroidGLSocialLib lib, int friend_type)
	{
		lib.friends(friend_type);
	}

	static void friendsByIds(KakaoAndroidGLSocialLib lib, String ids)
	{
		lib.friends(ids);
	}

	/**
	 * Copies the elements of first and then second into a new array, skipping a null argument; for
	 * example, [a,b] and null give [a,b], and two nulls give [].
	 */
	final JSONArray concatArray(JSONArray first, JSONArray second) throws JSONException
	{
		JSONArray result = new JSONArray();
		if(first != null)
			for (int i = 0; i < first.length(); i++)
				result.put(first.get(i));
		if(second != null)
			for (int i = 0; i < second.length(); i++)
				result.put(second.get(i));
		return result;
	}

	private void friends(final int friend_type)
	{
		// Without an SDK object, which only Init or LoginRunnable sets, the request fails with a
		// message instead of calling the SDK.
		if(s_instance.kakao == null)
			nativeOnKakaoDataError("You didn't set the appID or secretKey! Please check the AndroidManifest and strings.xml from your game");
		else
		{
			s_instance.kakao.friends(new FriendsResponseHandler(this, s_instance.m_context, friend_type));	
		}
	}

	private void friends(final String ids)
	{
		ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: friends ids: " + ids);
		// ids must not be null. The parts are not trimmed, so "1, 2" looks up "1" and " 2".
		final String[] ids_tab = ids.split(",");
		JSONObject result_finale = new JSONObject();
		JSONArray result_array = new JSONArray();

		try
		{
			// The output follows the order of ids, with app friends before other friends for each
			// id, and a repeated id adds its match again. For ids "7,3" the result holds user 7
			// and then user 3, or {"friends":[]} if no friends reply has been cached.
			for(int i = 0 ; i < ids_tab.length ; i++)
			{
				//Check in the appFriendArray
				if(appFriendArray != null)
				for(int f = 0; f < appFriendArray.length(); f++)
				{
					JSONObject friend = appFriendArray.optJSONObject(f);
					if(friend != null)
					{
						// getString throws when a friend lacks user_id, which ends the whole
						// lookup in the catch and reports an error.
						ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: friend: " + friend.toString() + " userid: " + friend.getString("user_id"));
						if(friend.getString("user_id") != null && friend.getString("user_id").compareTo(ids_tab[i]) == 0)
							result_array.put(friend);//add the user to the result
					}
				}

				//Check in the friendArray
				if(friendArray != null)
				for(int f = 0; f < friendArray.length(); f++)
				{
					JSONObject friend = friendArray.optJSONObject(f);
					if(friend != null)
					{
						ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: friend: " + friend.toString() + " userid: " + friend.getString("user_id"));
						if(friend.getString("user_id") != null && friend.getString("user_id").compareTo(ids_tab[i]) == 0)
							result_array.put(friend);//add the user to the result
					}
				}
			}

			result_finale.put("friends", result_array);
			nativeOnKakaoDataLoad(result_finale.toString());	
		}
		catch (JSONException e)
		{
			nativeOnKakaoDataError(e.toString());			
		}
 	}

	final void getLocalUser()
	{
		ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: getLocalUser.");
		if(s_instance.kakao == null)
			nativeOnKakaoDataError("You didn't set the appID or secretKey! Please check the AndroidManifest and strings.xml from your game");
		else 
		{
			kakao.localUser(new LocalUserResponseHandler(this, m_context));
		}
	}

	private void localUser()
	{
		if(s_instance.kakao != null)
		{
			kakao.localUser(new LocalUserSilentHandler(this, m_context));
		}
	}

   
	public static native void nativeInit();
	public static native void nativeOnKakaoDataLoad(String data);
	public static native void nativeOnKakaoDataError(String data);

	public static void Init()
    {
		// Replaces any earlier SDK object; later calls treat a null result as a missing appID or
		// secretKey.
		s_instance.kakao = KakaoManager.getKakao(s_instance.m_activity.getApplicationContext());
		m_Thread = new KakaoAndroidGLSocialLibThread();
		m_Thread.start();

		ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: init KakaoAndroidGLSocialLib.");
    }

	public static String GetAccessToken()
	{
		return KakaoManager.GetAccessToken(s_instance.m_context);
	}

	public static void Login()
	{
		KakaoAndroidGLSocialLibThread.m_handler.post(new LoginRunnable());
	}
	
	public static void Logout()
	{
		KakaoAndroidGLSocialLibThread.m_handler.post(new LogoutRunnable());
	}

	public static void getFriends(final int friend_type)
	{
		KakaoAndroidGLSocialLibThread.m_handler.post(new FriendsRunnable(friend_type));
	}

	public static void GetUserData(final String ids)
	{
		KakaoAndroidGLSocialLibThread.m_handler.post(new FriendsByIdsRunnable(ids));
	}
	
	public static void sGetLocalUser()
	{
		KakaoAndroidGLSocialLibThread.m_handler.post(new GetLocalUserRunnable());
	}
	
	/**
	 * Returns false before Init or when no SDK object could be made; otherwise the SDK's token
	 * state decides.
	 */
	public static boolean isLoggedIn()
	{
		if(s_instance.kakao == null)
			return false;
		else
			return s_instance.kakao.hasTokens();
	}

	public static void onActivityResult(int requestCode, int responseCode, Intent data)
	{
		ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: KakaoAndroidGLSocialLib onActivityResult requestCode = " + requestCode);
		
		// Forwards each activity result to the SDK together with the stored login handler; with no
		// SDK object the result is dropped.
		if(s_instance.kakao != null)
			s_instance.kakao.onActivityResult(requestCode, responseCode, data, s_instance.m_activity, s_instance.loginResponseHandler);
	}

}
