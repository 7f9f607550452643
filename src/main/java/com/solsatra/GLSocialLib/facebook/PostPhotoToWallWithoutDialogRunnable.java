/*
 * Uploads a photo with a message to the current user's photos, using the same two-run scheme as
 * the other posting runnables. With nothing pending, a run stores msg and the image bytes in
 * WALL_msg and WALL_dataPic, marks PENDING_POST_PHOTO_TO_WALL_WITHOUT_DIALOG, calls
 * hasPublishPermission(true) and stops. A run made while an action is pending clears the marker,
 * decodes the bytes into a Bitmap and sends an asynchronous POST to "me/photos". Its result goes
 * to ParseServerResponse.
 */
package com.solsatra.GLSocialLib.facebook;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class PostPhotoToWallWithoutDialogRunnable
  implements Runnable
{
  final String msg;
  final byte[] dataPic;

  PostPhotoToWallWithoutDialogRunnable(String msg, byte[] dataPic)
  {
    this.msg = msg;
    this.dataPic = dataPic;
  }
  
  public final void run()
  {
    Session localSession = Session.getActiveSession();
    if (localSession == null)
    {
      FacebookAndroidGLSocialLib.nativeOnFBFailWithError("Active session null");
      ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Error on logged out: Active session null");
      return;
    }
    if (FacebookAndroidGLSocialLib.pendingAction == FacebookAndroidGLSocialLib.PendingAction.PENDING_NONE)
    {
      // Keep the photo pending and check publish permission first
      ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: check permissions");
      FacebookAndroidGLSocialLib.pendingAction = FacebookAndroidGLSocialLib.PendingAction.PENDING_POST_PHOTO_TO_WALL_WITHOUT_DIALOG;
      FacebookAndroidGLSocialLib.WALL_msg = this.msg;
      FacebookAndroidGLSocialLib.WALL_dataPic = this.dataPic;
      FacebookAndroidGLSocialLib.hasPublishPermission(true);
      return;
    }
    // The marker is reset first so a following run goes back through the permission check.
    FacebookAndroidGLSocialLib.pendingAction = FacebookAndroidGLSocialLib.PendingAction.PENDING_NONE;
    if (this.msg != null) {
      ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLi: PostToWallWithoutDialog() msg: " + this.msg);
    }
    // decodeByteArray returns null for bytes it cannot decode; that case is only logged below, and
    // the request is still sent carrying a null picture.
    Bitmap bi = BitmapFactory.decodeByteArray(this.dataPic, 0, this.dataPic.length);
    if (bi == null) {
      ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Bitmap is nil");
    }
    Bundle params = new Bundle();
    params.putParcelable("picture", bi);
    params.putString("message", this.msg);
    // The session checked at the top of run is reused here.
    new Request(localSession, "me/photos", params, HttpMethod.POST, new Request.Callback()
    {
      public void onCompleted(Response response)
      {
        ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: onCompleted");
        if (response != null) {
          ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: Received Response = " + response);
        }
        FacebookAndroidGLSocialLib.ParseServerResponse(response, "PostPhotoToWallWithoutDialog");
      }
    }).executeAsync();
  }
}
