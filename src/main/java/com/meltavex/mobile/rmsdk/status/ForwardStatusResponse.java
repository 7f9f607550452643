/*
 * Holds the result integer of status.forward, read from the result key. RESULT_SUCCESS (1) and
 * RESULT_FAILURE (0) name its two values.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * status.forward 方法的返回结果
 */
public class ForwardStatusResponse extends ResponseBase {

	/** 返回结果:失败 */
	public static final int RESULT_FAILURE = 0;

	/** 返回结果：成功 */
	public static final int RESULT_SUCCESS = 1;

	private int result;

	@JsonCreator
	public ForwardStatusResponse(@JsonProperty("result") int result) {
		this.result = result;
	}

	public int getResult() {
		return result;
	}
}
