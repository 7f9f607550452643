/*
 * Handles the friends reply from the Kakao SDK. It caches the app_friends_info and friends_info
 * arrays on the shared library object, rebuilds its three friend lists, and sends native code one
 * JSON string chosen by the friend type. A later lookup by ids searches these cached arrays, so a
 * friends request has to complete before that lookup can find anyone. Each branch of onComplete
 * ends in one native load or error call.
 */
package com.solsatra.GLSocialLib.kakao;

import android.content.Context;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.kakao.api.KakaoResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class FriendsResponseHandler extends KakaoResponseHandler
{
	final KakaoAndroidGLSocialLib lib;
	/**
	 * Any value other than 0, 1 or 2 is accepted here and only rejected after the cached lists
	 * have been rebuilt.
	 */
	final int friendType;

	FriendsResponseHandler(KakaoAndroidGLSocialLib callback, Context context, int friend_type)
	{
		super(context);
		lib = callback;
		friendType = friend_type;
	}

	@Override 
	public void onComplete(int httpStatus, int kakaostatus, JSONObject result)
	{
		if (result == null)
		{
			KakaoAndroidGLSocialLib.nativeOnKakaoDataError("KakaoAndroidGLSocialLib error: result is null");
			return;
		}

		// A reply with either key goes ahead, and a missing key is simply stored as null below.
		if(!(result.has("app_friends_info") || result.has("friends_info")))
		{
			ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: friends info is null.");
			KakaoAndroidGLSocialLib.nativeOnKakaoDataError("KakaoAndroidGLSocialLib error: friends info is null");
		}
		else
		{
			ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: friends info: " + result);
			// optJSONArray gives null for an absent key, so an array from an earlier reply is
			// always overwritten.
			lib.appFriendArray = result.optJSONArray("app_friends_info");
			lib.friendArray = result.optJSONArray("friends_info");

			// totalFriends ends up with app friends first, then the others; null entries are left
			// out of the lists but stay in the raw arrays sent to native code.
			lib.totalFriends.clear();
			lib.appFriends.clear();
			if (lib.appFriendArray != null)
			{
				int length = lib.appFriendArray.length();
				for (int i = 0; i < length; i++)
				{
					JSONObject friend = lib.appFriendArray.optJSONObject(i);
					if (friend != null)
					{
						lib.appFriends.add(friend);
						lib.totalFriends.add(friend);
					}
				}
			}

			lib.friends.clear();
			if (lib.friendArray != null)
			{
				int length = lib.friendArray.length();
				for (int i = 0; i < length; i++)
				{
					JSONObject friend = lib.friendArray.optJSONObject(i);
					if (friend != null)
					{
						lib.friends.add(friend);
						lib.totalFriends.add(friend);
					}
				}
			}

			JSONObject result_finale = new JSONObject();

			try
			{
				switch(friendType)
				{
				case 0: //App users
					// If the array is null, put removes the key, so native code receives {}.
					result_finale.put("friends", lib.appFriendArray);
					KakaoAndroidGLSocialLib.nativeOnKakaoDataLoad(result_finale.toString());
					break;
				case 1: //Invitable users
					result_finale.put("friends", lib.friendArray);
					KakaoAndroidGLSocialLib.nativeOnKakaoDataLoad(result_finale.toString());
					break;
				case 2: //All friends
					// For example, app [A, B] and friends [C] give {"friends":[A,B,C]}; a null
					// side adds nothing.
					result_finale.put("friends", lib.concatArray(lib.appFriendArray, lib.friendArray));	
					ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: result_finale: " + result_finale.toString());
					KakaoAndroidGLSocialLib.nativeOnKakaoDataLoad(result_finale.toString());
					break;
				default:
					KakaoAndroidGLSocialLib.nativeOnKakaoDataError("KakaoAndroidGLSocialLib error: unknown friend type value.");
					break;
				}
			}
			catch (JSONException e)
			{
				KakaoAndroidGLSocialLib.nativeOnKakaoDataError(e.toString());
			}
		}
	}

	@Override
	public void onError(int httpStatus, int kakaostatus, JSONObject result)
	{	
		if (result != null)
		{
			ConsoleAndroidGLSocialLib.Log_Debug("KakaoAndroidGLSocialLib: get friends " + "onError httpStatus: " + httpStatus + ", kakaoStatus: " + kakaostatus + ", result: " + result);
			KakaoAndroidGLSocialLib.nativeOnKakaoDataError(result.toString());
		}
		else
			KakaoAndroidGLSocialLib.nativeOnKakaoDataError("KakaoAndroidGLSocialLib error: result is null");
	}
}
