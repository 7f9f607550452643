/*
 * Removes the shared plus-one button from the root layout, but only when a helper exists and the
 * button is flagged as viewable; the flag is cleared first, so running this again does nothing.
 */
package com.solsatra.GLSocialLib.GameAPI;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class HidePlusOneButtonRunnable
    implements Runnable
{

    public final void run()
    {
        if (GameAPIAndroidGLSocialLib.mHelper != null && GameAPIAndroidGLSocialLib.canViewOneButton)
        {
            ConsoleAndroidGLSocialLib.Log_Debug("Google: GameAPIAndroidGLSocialLib HidePlusOneButton");
            GameAPIAndroidGLSocialLib.canViewOneButton = false;
            GameAPIAndroidGLSocialLib.sRootLayout.removeView(GameAPIAndroidGLSocialLib.mHelper.mPlusOneButton);
        }
    }
}
