/*
 * Reply to a status removal holding one int, the JSON "result" property, supplied to the annotated
 * constructor and returned by getResult.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class RemoveStatusResponse extends ResponseBase {

	private int result;

	@JsonCreator
	public RemoveStatusResponse(@JsonProperty("result") int result) {
		this.result = result;
	}

	public int getResult() {
		return result;
	}
}
