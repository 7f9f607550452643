/*
 * Forwards the values or error of a web dialog to ParseServerDialogResponse, tagged "PostToWall".
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

final class PostToWallDialogListener
  implements WebDialog.OnCompleteListener
{
  public final void onComplete(Bundle values, FacebookException exception)
  {
    FacebookAndroidGLSocialLib.ParseServerDialogResponse(values, exception, "PostToWall");
  }
}
