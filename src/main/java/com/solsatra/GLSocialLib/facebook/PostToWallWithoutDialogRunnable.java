/*
 * Publishes a link post to the current user's feed without showing a dialog, split over two runs
 * that communicate through static fields of FacebookAndroidGLSocialLib. The first run, with no
 * action pending, copies all six values into the WALL_ fields, marks
 * PENDING_POST_TO_WALL_WITHOUT_DIALOG, calls hasPublishPermission(true) and returns. A run made
 * while any action is pending resets the marker, logs the values, builds the feed parameters from
 * this instance's fields and sends an asynchronous POST to "me/feed". The response goes to
 * ParseServerResponse tagged "PostToWallWithoutDialog".
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class PostToWallWithoutDialogRunnable
  implements Runnable
{
  final String msg;
  final String link;
  final String title;
  final String pictureUrl;
  final String description;
  final String gameName;

  PostToWallWithoutDialogRunnable(String msg, String link, String title, String pictureUrl, String description, String gameName)
  {
    this.msg = msg;
    this.link = link;
    this.title = title;
    this.pictureUrl = pictureUrl;
    this.description = description;
    this.gameName = gameName;
  }
  
  public final void run()
  {
    Session localSession = Session.getActiveSession();
    // With no session there is no state change: pendingAction is left as it was, and native code
    // receives the error.
    if (localSession == null)
    {
      FacebookAndroidGLSocialLib.nativeOnFBFailWithError("Active session null");
      ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Error on logged out: Active session null");
      return;
    }
    if (FacebookAndroidGLSocialLib.pendingAction == FacebookAndroidGLSocialLib.PendingAction.PENDING_NONE)
    {
      // Keep the post pending and check publish permission first
      ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: check permissions");
      FacebookAndroidGLSocialLib.pendingAction = FacebookAndroidGLSocialLib.PendingAction.PENDING_POST_TO_WALL_WITHOUT_DIALOG;
      FacebookAndroidGLSocialLib.WALL_msg = this.msg;
      FacebookAndroidGLSocialLib.WALL_link = this.link;
      FacebookAndroidGLSocialLib.WALL_title = this.title;
      FacebookAndroidGLSocialLib.WALL_pictureUrl = this.pictureUrl;
      FacebookAndroidGLSocialLib.WALL_description = this.description;
      FacebookAndroidGLSocialLib.WALL_gameName = this.gameName;
      FacebookAndroidGLSocialLib.hasPublishPermission(true);
      return;
    }
    // The marker is reset before posting, so the next run again stores its values and asks for
    // permission rather than posting directly.
    FacebookAndroidGLSocialLib.pendingAction = FacebookAndroidGLSocialLib.PendingAction.PENDING_NONE;
    ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: PostToWallWithoutDialog() msg: " + this.msg);
    ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: PostToWallWithoutDialog() link: " + this.link);
    ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: PostToWallWithoutDialog() title: " + this.title);
    ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: PostToWallWithoutDialog() pictureUrl: " + this.pictureUrl);
    ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: PostToWallWithoutDialog() description: " + this.description);
    ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: PostToWallWithoutDialog() gameName: " + this.gameName);
    Bundle parameters = new Bundle();
    // s_appId is read from the shared library class, not from this runnable.
    parameters.putString("app_id", FacebookAndroidGLSocialLib.s_appId);
    parameters.putString("link", this.link);
    parameters.putString("name", this.title);
    parameters.putString("picture", this.pictureUrl);
    // An empty gameName falls back to the fixed default caption, so "" gives that default while
    // "Chess" becomes the caption itself. gameName must be non-null here, since isEmpty is called
    // on it.
    if (this.gameName.isEmpty()) {
      parameters.putString("caption", "by Solsatra");
    } else {
      parameters.putString("caption", this.gameName);
    }
    parameters.putString("description", this.description);
    parameters.putString("message", this.msg);
    // The request runs asynchronously, so run returns before the post completes.
    new Request(localSession, "me/feed", parameters, HttpMethod.POST, new Request.Callback()
    {
      public void onCompleted(Response response)
      {
        ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: onCompleted");
        if (response != null) {
          ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: Received Response = " + response);
        }
        FacebookAndroidGLSocialLib.ParseServerResponse(response, "PostToWallWithoutDialog");
      }
    }).executeAsync();
  }
}
