/*
 * Runnable that AdLoader posts after a Tapjoy ad loads; it makes tapjoyAdContainer visible.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.view.View;

final class ShowTapjoyViewTask implements Runnable
{
    final AdLoader adLoader;

    ShowTapjoyViewTask(AdLoader l)
    {
        adLoader = l;
    }

    public final void run()
    {
        adLoader.server.tapjoyAdContainer.setVisibility(View.VISIBLE);
    }
}
