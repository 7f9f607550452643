/*
 * Runnable that, when run, requests focus on the FakeEditText itself rather than on its anchor
 * view.
 */
package com.solsatra.android.ANMP.GloftFBHM;

final class FakeEditTextFocusRunnable implements Runnable {
    final FakeEditText editText;

    FakeEditTextFocusRunnable(FakeEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void run() {
        editText.requestFocus();
    }
}
