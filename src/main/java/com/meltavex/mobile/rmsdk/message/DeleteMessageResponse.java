/*
 * Result of message.delete, holding the single integer read from the result key through the
 * annotated constructor, with a getter and no setter.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class DeleteMessageResponse extends ResponseBase{
	private int result;
	/**
	 * @param result, 整形, 0表示删除失败, 1表示删除成功
	 */
	@JsonCreator
	public DeleteMessageResponse(@JsonProperty("result")int result) {
		super();
		this.result = result;
	}
	public int getResult() {
		return result;
	}
	
}
