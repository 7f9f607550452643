/*
 * Common supertype of response beans; RequestBase uses it as the bound of its type argument.
 */
package com.meltavex.mobile.rmsdk.core.base;

public class ResponseBase {

	public ResponseBase() {
	}
}
