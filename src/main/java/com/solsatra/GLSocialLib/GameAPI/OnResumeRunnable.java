/*
 * Runs the library's resume steps in order. It rebinds the plus-one button when the button is
 * viewable and the user is signed in, and settles a login that was waiting on an install.
 * Otherwise, when login-on-resume was requested, it reconnects the games client for a user who is
 * already logged in. The install branch returns early, so a pending install login skips the
 * reconnect step.
 */
package com.solsatra.GLSocialLib.GameAPI;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.google.android.gms.common.ConnectionResult;

class OnResumeRunnable
    implements Runnable
{

    final GameAPIAndroidGLSocialLib lib;

    public void run()
    {
        ConsoleAndroidGLSocialLib.Log_Debug("Google: onResume");
        if (GameAPIAndroidGLSocialLib.mHelper == null)
        {
            ConsoleAndroidGLSocialLib.Log_Debug("Google: mHelper is null");
        }
        if (GameAPIAndroidGLSocialLib.canViewOneButton && GameAPIAndroidGLSocialLib.mHelper != null && GameAPIAndroidGLSocialLib.mHelper.isSignedIn())
        {
            GameAPIAndroidGLSocialLib.getGameHelper().mPlusOneButton.a(GameAPIAndroidGLSocialLib.mHelper.mPlusClient, GameAPIAndroidGLSocialLib.sOneButtonLink, GameAPIAndroidGLSocialLib.PLUS_ONE_REQUEST_CODE);
        }
        // isInstallCalling is cleared before the check, so this branch runs once per install
        // attempt; if services are still unavailable the outcome is settled from IsLoggedIn,
        // otherwise the connection is retried.
        if (GameAPIAndroidGLSocialLib.sLoginRequestIsCalling && GameAPIAndroidGLSocialLib.mHelper.isInstallCalling)
        {
            GameAPIAndroidGLSocialLib.mHelper.isInstallCalling = false;
            if (GameAPIAndroidGLSocialLib.mHelper.isGooglePlayServicesAvailable() != ConnectionResult.SUCCESS)
            {
                if (GameAPIAndroidGLSocialLib.IsLoggedIn())
                {
                    lib.onSignInSucceeded();
                    return;
                } else
                {
                    lib.onSignInFailed();
                    return;
                }
            } else
            {
                GameAPIAndroidGLSocialLib.ConnectToService();
                return;
            }
        }
        if (!GameAPIAndroidGLSocialLib.sCallLoginOnResume)
        {
            return;
        }
        ConsoleAndroidGLSocialLib.Log_Debug("if sociallib has isLoggedIn = true => call log in to be sure that user is logged in on all clients");
        // Skipped while an auth request is running, which sign-in, sign-out and init all raise, so
        // a reconnect does not overlap them.
        if (!GameAPIAndroidGLSocialLib.sAuthRequestIsCalling && GameAPIAndroidGLSocialLib.IsLoggedIn() && GameAPIAndroidGLSocialLib.getGameHelper() != null)
        {
            try
            {
                ConsoleAndroidGLSocialLib.Log_Debug("reconnectClients");
                if ((GameAPIAndroidGLSocialLib.mRequestedClients & GameAPIAndroidGLSocialLib.CLIENT_GAMES) != 0)
                {
                    // The flag is raised before the call, so it stays set even if reconnectClients
                    // throws into the catch below.
                    GameAPIAndroidGLSocialLib.sIsConnectingOnResume = true;
                    GameAPIAndroidGLSocialLib.getGameHelper().reconnectClients(GameAPIAndroidGLSocialLib.CLIENT_GAMES);
                }
            }
            catch (Exception exception)
            {
                ConsoleAndroidGLSocialLib.Log_Debug((new StringBuilder("Sign out Exception: ")).append(exception.toString()).toString());
            }
        }
    }

    OnResumeRunnable(GameAPIAndroidGLSocialLib library)
    {
        lib = library;
    }
}
