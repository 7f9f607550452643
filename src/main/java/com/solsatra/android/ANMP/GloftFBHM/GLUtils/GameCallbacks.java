/*
 * Lets other code get the game's view and dispose of it.
 */
package com.solsatra.android.ANMP.GloftFBHM.GLUtils;

import android.view.View;

public interface GameCallbacks
{
    public View getView();
    public void dispose();        
}
