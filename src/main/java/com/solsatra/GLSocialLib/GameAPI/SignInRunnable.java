/*
 * Starts a user-initiated sign-in after raising the auth and login in-progress flags, which
 * OnResumeRunnable reads; if the call throws, both flags are dropped again and failure goes to the
 * native side.
 */
package com.solsatra.GLSocialLib.GameAPI;

final class SignInRunnable
    implements Runnable
{

    public final void run()
    {
        try
        {
            GameAPIAndroidGLSocialLib.sAuthRequestIsCalling = true;
            GameAPIAndroidGLSocialLib.sLoginRequestIsCalling = true;
            GameAPIAndroidGLSocialLib.getGameHelper().beginUserInitiatedSignIn();
            return;
        }
        catch (Exception exception)
        {
            GameAPIAndroidGLSocialLib.sAuthRequestIsCalling = false;
            GameAPIAndroidGLSocialLib.sLoginRequestIsCalling = false;
            GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete((new StringBuilder("Not logged in! Exception: ")).append(exception.toString()).toString());
        }
    }
}
