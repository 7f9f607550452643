package com.solsatra.GLSocialLib.GameAPI;

import android.content.Intent;

final class GameAPIAndroidGLSocialLibClosure10
    implements Runnable
{

    final Intent shareIntent;

    public final void run()
    {
        GameAPIAndroidGLSocialLib.mGameActivity.startActivityForResult(shareIntent, 1004);
    }

    GameAPIAndroidGLSocialLibClosure10(Intent intent)
    {
        shareIntent = intent;
    }
}
