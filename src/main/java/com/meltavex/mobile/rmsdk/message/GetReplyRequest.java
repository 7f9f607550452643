/*
 * Parameter holder for message.get. The required message id is passed as a string and set in the
 * constructor, while the box is optional with a default of 1. The typed response is
 * GetReplyResponse.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("message.get")
public class GetReplyRequest extends RequestBase<GetReplyResponse> {

	/**
	 * Typed as a String here, while DeleteMessageRequest takes an int id.
	 */
	@RequiredParam("id")
	private String id;

	@OptionalParam("box")
	private Integer box = 1;

	/**
	 * @param id 需要请求的消息id
	 */
	public GetReplyRequest(String id) {
		this.id = id;
	}

	public Integer getBox() {
		return box;
	}

	public String getId() {
		return id;
	}

	public void setBox(Integer box) {
		this.box = box;
	}

	public void setId(String id) {
		this.id = id;
	}

}
