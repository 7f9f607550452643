package com.solsatra.android.ANMP.GloftFBHM;

final class ParentEditTextFocusRunnable implements Runnable {
    final FakeEditText editText;

    ParentEditTextFocusRunnable(FakeEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void run() {
        editText.anchorView.requestFocus();
    }
}
