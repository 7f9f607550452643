/*
 * Result of message.mark, holding the integer from the result key, set once by the annotated
 * constructor and read through getResult.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class MarkResponse extends ResponseBase {

	private int result; // 是否标记成功，0代表失败，1代表成功

	@JsonCreator
	public MarkResponse(@JsonProperty("result") int result) {
		super();
		this.result = result;
	}

	public int getResult() {
		return result;
	}

}
