/*
 * Ends the active Facebook session and reports the outcome to native code: an open session is
 * closed and its token cleared, an already-closed session still counts as logged out, and a
 * missing session reports an error.
 */
package com.solsatra.GLSocialLib.facebook;

import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class LogoutRunnable
  implements Runnable
{
  public final void run()
  {
    ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Logout()");
    Session localSession = Session.getActiveSession();
    if (localSession != null)
    {
      if (!localSession.isClosed()) {
        // The flag is raised before the close call, so it is already set while the session closes.
        FacebookAndroidGLSocialLib.s_isLogoutRequest = true;
        localSession.closeAndClearTokenInformation();
      }
      FacebookAndroidGLSocialLib.nativeOnFBDataLoad("Logged out successfully");
      ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Logged out successfully");
      return;
    }
    FacebookAndroidGLSocialLib.nativeOnFBFailWithError("Active session null");
    ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Error on logged out: Active session null");
  }
}
