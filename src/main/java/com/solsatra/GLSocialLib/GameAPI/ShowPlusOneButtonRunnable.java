/*
 * Shows the plus-one button for the given link at position 0, 0, after calling the button's b(3)
 * and a(2); it does nothing without a helper.
 */
package com.solsatra.GLSocialLib.GameAPI;

final class ShowPlusOneButtonRunnable implements Runnable
{

    final String link;

    ShowPlusOneButtonRunnable(String url)
    {
        link = url;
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
