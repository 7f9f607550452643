package com.solsatra.android.ANMP.GloftFBHM.GLUtils;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

public class VirtualKeyboard extends EditText {
    static GameCallbacks callbacks;
    View focusView = null;

    public VirtualKeyboard(Activity activity) {
        super(activity);
        VirtualKeyboard.callbacks = (GameCallbacks) activity;
    }
}
