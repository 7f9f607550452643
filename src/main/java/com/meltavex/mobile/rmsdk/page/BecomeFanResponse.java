/*
 * Reply holding one int from the JSON "result" property, set through the creator-annotated
 * constructor and exposed only by getResult.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class BecomeFanResponse extends ResponseBase {

	private int result;

	@JsonCreator
	public BecomeFanResponse(@JsonProperty("result") int result) {
		this.result = result;
	}

	public int getResult() {
		return result;
	}
}
