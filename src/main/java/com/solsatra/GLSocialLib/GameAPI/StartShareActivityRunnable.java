/*
 * Launches a prepared share intent from the game activity under the POST_ON_PAGE request code, and
 * reports failure to the native side if starting it throws, for example when no activity can
 * handle the intent.
 */
package com.solsatra.GLSocialLib.GameAPI;

import android.content.Intent;

final class StartShareActivityRunnable
    implements Runnable
{

    final Intent shareIntent;

    public final void run()
    {
        try
        {
            GameAPIAndroidGLSocialLib.mGameActivity.startActivityForResult(shareIntent, GameAPIAndroidGLSocialLib.POST_ON_PAGE);
            return;
        }
        catch (Exception exception)
        {
            GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete((new StringBuilder("startActivity failed! exception: ")).append(exception.toString()).toString());
        }
    }

    StartShareActivityRunnable(Intent intent)
    {
        shareIntent = intent;
    }
}
