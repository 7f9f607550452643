/*
 * Runnable that, when run, requests focus for the anchorView held by the given FakeEditText.
 */
package com.solsatra.android.ANMP.GloftFBHM;

final class AnchorFocusRunnable implements Runnable {
    final FakeEditText editText;

    AnchorFocusRunnable(FakeEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void run() {
        editText.anchorView.requestFocus();
    }
}
