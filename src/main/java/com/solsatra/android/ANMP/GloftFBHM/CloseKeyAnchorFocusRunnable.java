package com.solsatra.android.ANMP.GloftFBHM;

final class CloseKeyAnchorFocusRunnable implements Runnable {
    final FakeEditText editText;

    CloseKeyAnchorFocusRunnable(FakeEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void run() {
        editText.anchorView.requestFocus();
    }
}
