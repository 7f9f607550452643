/*
 * Holds the single result integer of share.publish, read from the result key and returned
 * unchanged by getResult.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * share.publish方法的返回结果
 */
public class PublishShareResponse extends ResponseBase {

	private int result;
	
	@JsonCreator
	public PublishShareResponse(@JsonProperty("result") int result) {
		
		this.result = result;
	}

	public int getResult() {
		return result;
	}
}
