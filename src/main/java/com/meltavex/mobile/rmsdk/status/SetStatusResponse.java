/*
 * Reply read from the JSON keys "result" and "pid". It has no setters, so it is read-only once
 * built.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class SetStatusResponse extends ResponseBase {

	/**
	 * result is a raw int compared against these constants, and values other than 0 and 1 are
	 * stored unchanged.
	 */
	public static final int RESULT_FAILURE = 0;
	public static final int RESULT_SUCCESS = 1;
	
	private int result;
	private String pid;

	@JsonCreator
	public SetStatusResponse(@JsonProperty("result") int result, @JsonProperty("pid") String pid) {
		this.result = result;
		this.pid = pid;
	}

	public String getPid() {
		return pid;
	}

	public int getResult() {
		return result;
	}
}
