package com.solsatra.GLSocialLib.GameAPI;

import android.content.Intent;

final class GameAPIAndroidGLSocialLibClosure12
    implements Runnable
{

    final Intent shareIntent;

    public final void run()
    {
        GameAPIAndroidGLSocialLib.mGameActivity.startActivityForResult(shareIntent, 1004);
    }

    GameAPIAndroidGLSocialLibClosure12(Intent intent)
    {
        shareIntent = intent;
    }
}
