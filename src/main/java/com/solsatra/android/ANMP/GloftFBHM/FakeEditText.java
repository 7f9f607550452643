/*
 * Holds an invisible, zero-size text field that takes soft-keyboard input for the native game. It
 * mirrors the typed text in a buffer and reports each change as key events. ShowKeyboard must be
 * called first: it fills the buffer, stores the handler and anchor, and posts a focus request.
 * Gaining focus forces the keyboard open. Losing focus hides it, drops the buffer and tells the
 * native side. BACK or Enter key-up posts AnchorFocusRunnable on the stored handler.
 */
package com.solsatra.android.ANMP.GloftFBHM;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.solsatra.glf.GL2JNILib;

public class FakeEditText extends EditText implements View.OnFocusChangeListener{

	public StringBuffer text = null;

	View anchorView = null;

	Handler handler = null;

	Context context = null;

	protected FakeEditText(Context context) {
		super(context);

		this.setWidth(0);
		this.setHeight(0);
		this.setMaxHeight(0);
		this.setMaxWidth(0);

		this.setEnabled(true);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);

		this.context = context;
		setOnFocusChangeListener(this);
	}

	private FakeEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private FakeEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public static void ShowKeyboard(FakeEditText editText, Handler handler, View anchor, String text) {
		editText.text = new StringBuffer();
		editText.text.append(text);
		editText.anchorView = anchor;
		editText.handler = handler;

		// The handler is needed by scheduleClear and dispatchKeyEventPreIme, so both depend on
		// this call having run.
		editText.handler.post(new FakeEditTextFocusRunnable(editText));
	}

	/**
	 * Needs a non-null buffer, which exists only between ShowKeyboard and loss of focus. It
	 * removes the last count characters and sends one backspace key per character; an empty buffer
	 * sends nothing.
	 */
	void deleteChars(int count) {
		int length = text.length();
		if (length > 0) {
			text.delete(length - count, length);

			for (int i = 0; i< count; i++) {
				// key code the game treats as backspace
				GL2JNILib.OnKeyUp(54);
			}
		}
	}

	void appendChars(CharSequence sequence) {
		text.append(sequence);

		int length = sequence.length();
		for (int i = 0; i< length; i++) {
			// Each char goes through as its numeric character code, so 'a' is sent as 97.
			GL2JNILib.OnKeyUp(sequence.charAt(i));
		}
   	}

	private void resetBuffer(String text) {
		this.text = new StringBuffer();
		this.text.append(text);
	}

	public final void scheduleClear() {
		handler.post(new AnchorFocusRunnable(this));
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		if( event.getAction()==KeyEvent.ACTION_UP && ( KeyEvent.KEYCODE_BACK==event.getKeyCode() || KeyEvent.KEYCODE_ENTER==event.getKeyCode() )) {
			handler.post(new AnchorFocusRunnable(this));
		}
		return super.dispatchKeyEventPreIme(event);
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		// Every input connection wraps this field, so keyboard edits pass through the custom
		// connection instead of the normal text storage.
		return new FakeEditTextInputConnection(this, this, true);
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		Log.d("GAME", "onFocusChange hasFocus="+hasFocus);
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(hasFocus) {
        	imm.showSoftInput(this, InputMethodManager.SHOW_FORCED);
		} else {
			imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
			// Dropping the buffer means a later ShowKeyboard must create a new one before input is
			// accepted.
			text = null;
			
			GL2JNILib.OnKeyboardClosed();
		}
	}
}
