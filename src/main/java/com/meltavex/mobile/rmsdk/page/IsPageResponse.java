/*
 * Holds the single result code of a page check. The constructor sets it once from the result key,
 * and it can only be read, since there is no setter.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class IsPageResponse extends ResponseBase{
	
	/**
	 * 0：该ID对应的对象不存在或审核未通过，1：该ID对应的对象是公共主页
	 */
	private int result;

	@JsonCreator
	public IsPageResponse(@JsonProperty("result") int result) {
		super();
		this.result = result;
	}

	public int getResult() {
		return result;
	}
	
	
	
}
