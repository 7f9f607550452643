package com.solsatra.GLSocialLib.GameAPI;

final class GameAPIAndroidGLSocialLibClosure implements Runnable
{

    final String link;

    GameAPIAndroidGLSocialLibClosure(String s)
    {
        link = s;
    }

    public final void run()
    {
        if (GameAPIAndroidGLSocialLib.mHelper != null)
        {
            GameAPIAndroidGLSocialLib.getGameHelper().mPlusOneButton.b(3);
            GameAPIAndroidGLSocialLib.getGameHelper().mPlusOneButton.a(2);
            GameAPIAndroidGLSocialLib.insideShowPlusOneButton(link, 0, 0);
        }
    }
}
