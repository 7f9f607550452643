/*
 * Edit-text subclass whose constructor stores its activity, cast to GameCallbacks, in a static
 * field shared by all instances.
 */
package com.solsatra.android.ANMP.GloftFBHM.GLUtils;

import android.app.Activity;
import android.view.View;

import com.solsatra.android.ANMP.GloftFBHM.FakeEditText;

public class VirtualKeyboard extends FakeEditText {
    static GameCallbacks callbacks;
    View focusView = null;

    public VirtualKeyboard(Activity activity) {
        super(activity);
        VirtualKeyboard.callbacks = (GameCallbacks) activity;
    }
}
