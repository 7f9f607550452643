/*
 * Signs out through the game helper with the auth in-progress flag raised, which stops
 * OnResumeRunnable from reconnecting meanwhile. An exception clears the flag, logs it and reports
 * failure; unlike sign-in, sLoginRequestIsCalling is left unchanged.
 */
package com.solsatra.GLSocialLib.GameAPI;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class SignOutRunnable
    implements Runnable
{

    public final void run()
    {
        try
        {
            GameAPIAndroidGLSocialLib.sAuthRequestIsCalling = true;
            GameAPIAndroidGLSocialLib.getGameHelper().signOut();
            return;
        }
        catch (Exception exception)
        {
            GameAPIAndroidGLSocialLib.sAuthRequestIsCalling = false;
            ConsoleAndroidGLSocialLib.Log_Debug((new StringBuilder("Sign out Exception: ")).append(exception.toString()).toString());
            GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete((new StringBuilder("Sign out Exception: ")).append(exception.toString()).toString());
        }
    }
}
