/*
 * Holds the integer read from the result key, set by the annotated constructor and exposed
 * read-only through getResult.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class SendMessageResponse extends ResponseBase {

	private int result;

	@JsonCreator
	public SendMessageResponse(@JsonProperty("result") int result) {
		super();
		this.result = result;
	}

	public int getResult() {
		return result;
	}

}
