/*
 * Handles a plus-one click by switching to the game activity's UI thread, hiding the button, and
 * starting the click's intent for a result under PLUS_ONE_REQUEST_CODE.
 */
package com.solsatra.GLSocialLib.GameAPI;

import android.content.Intent;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.google.android.gms.plus.PlusOneButton;

final class PlusOneClickListener
    implements PlusOneButton.OnPlusOneClickListener
{

    public final void onPlusOneClick(final Intent intent)
    {
        GameAPIAndroidGLSocialLib.mGameActivity.runOnUiThread(new Runnable() {

            public void run()
            {
                // Hidden first, so the button is off the layout before the intent's activity
                // opens.
                GameAPIAndroidGLSocialLib.HidePlusOneButton();
                ConsoleAndroidGLSocialLib.Log_Debug("Google:  mGameActivity.startActivityForResult(intent, PLUS_ONE_REQUEST_CODE);");
                GameAPIAndroidGLSocialLib.mGameActivity.startActivityForResult(intent, GameAPIAndroidGLSocialLib.PLUS_ONE_REQUEST_CODE);
            }
        });
    }
}
