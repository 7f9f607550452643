/*
 * Reply to posting, holding just the JSON "result" int, given to the annotated constructor and
 * returned as is by getResult.
 */
package com.meltavex.mobile.rmsdk.gossip;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class PostGossipResponse extends ResponseBase {

	private int result;

	@JsonCreator
	public PostGossipResponse(@JsonProperty("result") int result) {
		this.result = result;
	}

	public int getResult() {
		return result;
	}
}
