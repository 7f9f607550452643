/*
 * Opens the Facebook requests web dialog over the library's activity, prefilled with the app id, a
 * message and the recipient ids, and passes its outcome to ParseServerDialogResponse tagged
 * "sendGameRequestToFriends".
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

final class SendGameRequestToFriendsRunnable
  implements Runnable
{
  final String message;
  final String uids;

  SendGameRequestToFriendsRunnable(String message, String uids)
  {
    this.message = message;
    this.uids = uids;
  }
  
  public final void run()
  {
    Bundle params = new Bundle();
    params.putString("app_id", FacebookAndroidGLSocialLib.s_appId);
    params.putString("message", this.message);
    // uids goes into the "to" parameter as one string, exactly as given. Unlike the posting
    // runnables, there is no active-session check or pending-action step before the dialog is
    // built.
    params.putString("to", this.uids);
    new WebDialog.RequestsDialogBuilder(FacebookAndroidGLSocialLib.s_instance.m_activity, Session.getActiveSession(), params).setOnCompleteListener(new WebDialog.OnCompleteListener()
    {
      public void onComplete(Bundle values, FacebookException error)
      {
        FacebookAndroidGLSocialLib.ParseServerDialogResponse(values, error, "sendGameRequestToFriends");
      }
    }).build().show();
  }
}
