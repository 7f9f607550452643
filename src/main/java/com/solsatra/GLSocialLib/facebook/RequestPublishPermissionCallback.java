/*
 * Acts on the answer to the permissions query. If publish_actions is among the granted
 * permissions, it runs the stored pending action. Otherwise, on a first-time check it asks the
 * active session for publish permission using the library's activity; on any other check it
 * reports the dialog as not completed and clears pendingAction.
 */
package com.solsatra.GLSocialLib.facebook;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

class RequestPublishPermissionCallback implements Request.Callback {
	HasPublishPermissionRunnable owner;
	RequestPublishPermissionCallback(HasPublishPermissionRunnable owner){
		this.owner = owner;
		return;
	}
	public void onCompleted(Response response) {
		ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: onCompleted");
		if (response != null)
			ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: Received Response = " + response);
		if(FacebookAndroidGLSocialLib.searchPermissionFromResponse(response, "publish_actions"))// if I have the permission=> call the pending request
		{
			ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: yes => call the pending request");
			FacebookAndroidGLSocialLib.handlePendingAction();
		}
		else
		{
			// When isFirstTime is false, no new permission request is made; the failure is
			// reported and the flag is cleared so the next action starts its own check.
			if(owner.isFirstTime)// if isFirstTime = true => request publish permission
			{
				ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: if isFirstTime = true => request publish permission");
				Session session = Session.getActiveSession();
				session.requestNewPublishPermissions(new Session.NewPermissionsRequest(FacebookAndroidGLSocialLib.s_instance.m_activity, FacebookAndroidGLSocialLib.PUBLISH_PERMISSION));
			}
			else
			{
				ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: else => error");
				FacebookAndroidGLSocialLib.nativeOnFBDialogDidNotComplete();
				FacebookAndroidGLSocialLib.pendingAction = FacebookAndroidGLSocialLib.PendingAction.PENDING_NONE;
			}			
		}
	}
}
