/*
 * Forwards every session state change, with its exception if any, to
 * FacebookAndroidGLSocialLib.onSessionStateChange.
 */
package com.solsatra.GLSocialLib.facebook;

import com.facebook.Session;
import com.facebook.SessionState;

final class SessionStatusCallback
  implements Session.StatusCallback
{
  public final void call(Session session, SessionState state, Exception exception)
  {
    FacebookAndroidGLSocialLib.onSessionStateChange(session, state, exception);
  }
}
