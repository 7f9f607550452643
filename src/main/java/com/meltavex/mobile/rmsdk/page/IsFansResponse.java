/*
 * Holds the JSON "result" int of a fan check, passed into the annotated constructor and returned
 * unchanged by getResult.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class IsFansResponse extends ResponseBase {

	private int result;

	@JsonCreator
	public IsFansResponse(@JsonProperty("result") int result) {
		this.result = result;
	}

	public int getResult() {
		return result;
	}
}
