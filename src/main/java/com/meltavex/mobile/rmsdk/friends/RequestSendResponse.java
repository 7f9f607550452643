/*
 * Carries the "result" int of a request-send reply, filled only through the annotated constructor
 * and read back by getResult.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class RequestSendResponse extends ResponseBase {

	private int result;

	@JsonCreator
	public RequestSendResponse(@JsonProperty("result") int result) {
		this.result = result;
	}

	public int getResult() {
		return result;
	}
}
