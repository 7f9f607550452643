/*
 * Posts an Open Graph action for the current user in two runs that share static state in
 * FacebookAndroidGLSocialLib. On a first run, with no action pending, it saves its four values
 * into the OPENGRAPH_ fields, marks PENDING_POST_OPENGRAPH, calls hasPublishPermission(true) and
 * returns without posting. A later run made while any action is pending clears the marker and
 * sends the POST asynchronously. The callback hands the response to ParseServerResponse under the
 * "postOpenGraphAction" tag.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class PostOpenGraphActionRunnable
  implements Runnable
{
  final String appNamespace;
  final String action;
  final String objectUrl;
  final String objectType;

  PostOpenGraphActionRunnable(String appNamespace, String action, String objectUrl, String objectType)
  {
    this.appNamespace = appNamespace;
    this.action = action;
    this.objectUrl = objectUrl;
    this.objectType = objectType;
  }
  
  public final void run()
  {
    // With no active session nothing is stored or sent, and native code gets the error at once.
    if (Session.getActiveSession() == null)
    {
      FacebookAndroidGLSocialLib.nativeOnFBFailWithError("Active session null");
      ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Error on logged out: Active session null");
      return;
    }
    if (FacebookAndroidGLSocialLib.pendingAction == FacebookAndroidGLSocialLib.PendingAction.PENDING_NONE)
    {
      // Keep the action pending and check publish permission first
      ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: check permissions");
      FacebookAndroidGLSocialLib.pendingAction = FacebookAndroidGLSocialLib.PendingAction.PENDING_POST_OPENGRAPH;
      FacebookAndroidGLSocialLib.OPENGRAPH_appNamespace = this.appNamespace;
      FacebookAndroidGLSocialLib.OPENGRAPH_action = this.action;
      FacebookAndroidGLSocialLib.OPENGRAPH_objectUrl = this.objectUrl;
      FacebookAndroidGLSocialLib.OPENGRAPH_objectType = this.objectType;
      FacebookAndroidGLSocialLib.hasPublishPermission(true);
      return;
    }
    // The marker is cleared before sending so the next run starts over at the permission check;
    // the request uses this instance's fields, not the stored OPENGRAPH_ copies.
    FacebookAndroidGLSocialLib.pendingAction = FacebookAndroidGLSocialLib.PendingAction.PENDING_NONE;
    String token = FacebookAndroidGLSocialLib.getAccessToken();
    Bundle params = new Bundle();
    params.putString("access_token", token);
    // objectType names the parameter and objectUrl is its value.
    params.putString(this.objectType, this.objectUrl);
    if (token != null) {
      ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: postOpenGraphAction, access_token present");
    }
    // Path examples: namespace "ns" and action "run" give "/me/ns:run"; a null namespace with
    // "run" gives "/me/run"; both null leave "/me/".
    String url = "/me/";
    if (this.appNamespace != null) {
      url = "/me/" + this.appNamespace + ":";
    }
    if (this.action != null) {
      url = url + this.action;
    }
    new Request(Session.getActiveSession(), url, params, HttpMethod.POST, new Request.Callback()
    {
      public void onCompleted(Response response)
      {
        ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: onCompleted");
        if (response != null) {
          ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: Received Response = " + response);
        }
        FacebookAndroidGLSocialLib.ParseServerResponse(response, "postOpenGraphAction");
      }
    }).executeAsync();
  }
}
