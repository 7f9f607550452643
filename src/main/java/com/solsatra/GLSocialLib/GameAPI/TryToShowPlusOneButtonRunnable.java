/*
 * Passes the caller's size and annotation values to the shared plus-one button through its b and a
 * calls, then asks TryToshowPlusOneButton to show it for the link at the given left and top;
 * nothing happens without a helper.
 */
package com.solsatra.GLSocialLib.GameAPI;

final class TryToShowPlusOneButtonRunnable implements Runnable
{

    final int size;
    final int annotation;
    final String link;
    final int left;
    final int top;

    TryToShowPlusOneButtonRunnable(int buttonSize, int buttonAnnotation, String url, int x, int y)
    {
        size = buttonSize;
        annotation = buttonAnnotation;
        link = url;
        left = x;
        top = y;
    }

    public final void run()
    {
        if (GameAPIAndroidGLSocialLib.mHelper != null)
        {
            // Same order as ShowPlusOneButtonRunnable: b, then a, both before the button is
            // placed.
            GameAPIAndroidGLSocialLib.getGameHelper().mPlusOneButton.b(size);
            GameAPIAndroidGLSocialLib.getGameHelper().mPlusOneButton.a(annotation);
            GameAPIAndroidGLSocialLib.TryToshowPlusOneButton(link, left, top);
        }
    }
}
