/*
 * Completion callback for a Facebook friends request that filters the returned "data" array and
 * hands the result to native code as JSON text. Failed or empty responses go instead to
 * FacebookAndroidGLSocialLib.ParseServerResponse with the action name.
 */
package com.solsatra.GLSocialLib.facebook;

import com.facebook.Request;
import com.facebook.Response;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Keeps the friends whose "installed" matches (all of them when installed is null)
class FriendsCallback implements Request.Callback {
	final String action;
	final Boolean installed;
	FriendsCallback(String action, Boolean installed){
		this.action = action;
		this.installed = installed;
		return;
	}
	public void onCompleted(Response response) {
		ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: onCompleted");
		// A null response, an error or a missing graph object all go to ParseServerResponse, which
		// may receive null here.
		if (response == null || response.getError() != null || response.getGraphObject() == null) {
			FacebookAndroidGLSocialLib.ParseServerResponse(response, action);
			return;
		}
		try {
			JSONArray data = response.getGraphObject().getInnerJSONObject().getJSONArray("data");
			JSONArray friends = new JSONArray();
			for (int i = 0; i < data.length(); i++) {
				JSONObject friend = data.getJSONObject(i);
				// optBoolean gives false when "installed" is absent, so with installed set to
				// false a friend lacking the key is kept.
				if (installed == null || installed.booleanValue() == friend.optBoolean("installed"))
					friends.put(friend);
			}
			// The filtered array is wrapped as {"data": [...]}; for example, two matches out of
			// five friends give a data array of two.
			FacebookAndroidGLSocialLib.nativeOnFBDataLoad(new JSONObject().put("data", friends).toString());
		} catch (JSONException e) {
			// A malformed payload is reported both to the log and to the native failure callback.
			ConsoleAndroidGLSocialLib.Log_Minor_Error("FacebookAndroidGLSocialLib: Error in "+action+": "+e.toString());
			FacebookAndroidGLSocialLib.nativeOnFBFailWithError("Facebook Android SNS ERROR: "+e.toString());
		}
	}
}
