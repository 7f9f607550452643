/*
 * Reply holding one int, the JSON "result" property, which the creator-annotated constructor
 * receives and getResult returns unchanged.
 */
package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class ReadFeedResponse extends ResponseBase {

	private int result;

	@JsonCreator
	public ReadFeedResponse(@JsonProperty("result") int result) {
		this.result = result;
	}

	public int getResult() {
		return result;
	}
}
