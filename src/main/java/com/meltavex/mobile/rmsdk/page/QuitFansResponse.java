/*
 * Holds the result code of a quit-fans call, read from the result key by the constructor and
 * exposed only through its getter.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class QuitFansResponse extends ResponseBase{
	
	/**
	 * 0失败,1成功
	 */
	private int result;

	@JsonCreator
	public QuitFansResponse(@JsonProperty("result") int result) {
		super();
		this.result = result;
	}

	public int getResult() {
		return result;
	}

}
