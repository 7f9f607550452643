/*
 * Starts a read-permission login through the active session, first creating and registering a new
 * session when none exists or it is closed, and reports completion at once when the session is
 * already open.
 */
package com.solsatra.GLSocialLib.facebook;

import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class LoginRunnable
  implements Runnable
{
  public final void run()
  {
    ConsoleAndroidGLSocialLib.Log_Debug("FacebookAndroidGLSocialLib: Login()");
    // Set before any branch; only the already-open path below clears it again.
    FacebookAndroidGLSocialLib.s_isLoginRequest = true;
    Session session = Session.getActiveSession();
    if (session == null || session.isClosed())
    {
      session = new Session.Builder(FacebookAndroidGLSocialLib.s_instance.m_context).build();
      session.addCallback(FacebookAndroidGLSocialLib.LoginCallback);
      // Made active before opening, so later getActiveSession calls return this session.
      Session.setActiveSession(session);
    }
    if (session.isOpened())
    {
      FacebookAndroidGLSocialLib.s_isLoginRequest = false;
      FacebookAndroidGLSocialLib.nativeOnFBDialogDidComplete();
      return;
    }
    session.openForRead(new Session.OpenRequest(FacebookAndroidGLSocialLib.s_instance.m_activity)
        .setPermissions(FacebookAndroidGLSocialLib.s_loginReadPermissions)
        .setCallback(FacebookAndroidGLSocialLib.LoginCallback));
  }
}
