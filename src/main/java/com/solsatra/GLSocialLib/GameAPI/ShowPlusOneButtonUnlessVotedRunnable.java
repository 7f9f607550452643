/*
 * Waits off the UI thread before checking the shared plus-one button's vote state. Then, on the UI
 * thread, it hides the button if IsVoted is true, or places it for the link at the given left and
 * top and makes it visible.
 */
package com.solsatra.GLSocialLib.GameAPI;

import android.view.View;

final class ShowPlusOneButtonUnlessVotedRunnable implements Runnable
{

    final String link;
    final int left;
    final int top;

    public final void run()
    {
        // Wait a second, then show or hide the button on the UI thread depending on its vote state
        try
        {
            // This sleep blocks whatever thread runs the task, so it must not be the UI thread; an
            // interrupt only ends the wait early.
            Thread.sleep(1000L);
        }
        catch (Exception exception) { }
        GameAPIAndroidGLSocialLib.mGameActivity.runOnUiThread(new Runnable() {

            public void run()
            {
                if (GameAPIAndroidGLSocialLib.IsVoted(GameAPIAndroidGLSocialLib.mHelper.mPlusOneButton))
                {
                    GameAPIAndroidGLSocialLib.HidePlusOneButton();
                    return;
                } else
                {
                    GameAPIAndroidGLSocialLib.insideShowPlusOneButton(link, left, top);
                    // Visibility is set after insideShowPlusOneButton, so the button appears only
                    // once it is placed.
                    GameAPIAndroidGLSocialLib.getGameHelper().mPlusOneButton.setVisibility(View.VISIBLE);
                    return;
                }
            }
        });
    }

    ShowPlusOneButtonUnlessVotedRunnable(String url, int x, int y)
    {
        link = url;
        left = x;
        top = y;
    }
}
