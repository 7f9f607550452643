/*
 * Callback for an asynchronous request: the mapped response on success, or an RRException on
 * failure.
 */
package com.meltavex.mobile.rmsdk.core.async;

import com.meltavex.mobile.rmsdk.core.exception.RRException;

public interface ResponseListener<T> {

	void onComplete(T response);

	void onRRException(RRException exception);
}
