/*
 * Checked exception for request failures, with an optional numeric code that stays 0 under the
 * message-only constructor.
 */
package com.meltavex.mobile.rmsdk.core.exception;

public class RRException extends Exception {

	private static final long serialVersionUID = 1L;

	private int mCode;

	public RRException(String message) {
		super(message);
	}

	public RRException(int code, String message) {
		super(message);
		mCode = code;
	}

	public int getCode() {
		return mCode;
	}

	@Override
	public String toString() {
		return getMessage();
	}
}
