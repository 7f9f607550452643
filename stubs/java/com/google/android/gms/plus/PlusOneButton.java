/*
 * Stand-in for Google Play services' PlusOneButton (a FrameLayout; obfuscated names as the game calls them). It draws
 * nothing; a click hands the listener a plain +1 intent for the URL.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

public class PlusOneButton extends FrameLayout {
    private OnPlusOneClickListener listener;
    private String url;

    public interface OnPlusOneClickListener {
        void onPlusOneClick(Intent intent);
    }

    public PlusOneButton(Context context) {
        super(context);
        setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPlusOneClick(new Intent("com.google.android.gms.plus.action.PLUS_ONE").putExtra(Intent.EXTRA_TEXT, url));
                }
            }
        });
    }

    public void a(OnPlusOneClickListener listener) {
        this.listener = listener;
    }

    public void a(PlusClient client, String url, int requestCode) {
        this.url = url;
    }

    public void b(int size) {
    }

    public void a(int annotation) {
    }
}
