package com.solsatra.android.ANMP.GloftFBHM;

final class InnerViewFocusRunnable implements Runnable {
    final FakeEditText editText;

    InnerViewFocusRunnable(FakeEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void run() {
        editText.anchorView.requestFocus();
    }
}
