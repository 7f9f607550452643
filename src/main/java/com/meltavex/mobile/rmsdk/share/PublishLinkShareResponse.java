/*
 * Holds the lone result integer of a link share through share.publish, read from the result key
 * and returned unchanged by getResult.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 调用share.publish接口分享链接的返回结果
 */
public class PublishLinkShareResponse extends ResponseBase {

	private int result;

	@JsonCreator
	public PublishLinkShareResponse(@JsonProperty("result") int result) {

		this.result = result;
	}

	public int getResult() {
		return result;
	}
}
