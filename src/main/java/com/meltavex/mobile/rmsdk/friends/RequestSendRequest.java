/*
 * Builds a friends.request call with a required target user id and optional message text, which
 * starts as an empty string rather than null unless setContent passes null.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("friends.request")
public class RequestSendRequest extends
		RequestBase<RequestSendResponse> {

	@RequiredParam("uid")
	private int uid;
	
	@OptionalParam("content")
	private String content = "";
	
	public String getContent() {
		return content;
	}
	
	public int getUid() {
		return uid;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
	public void setUid(int uid) {
		this.uid = uid;
	}	
	/**
	 * @param uid	获取验证请求的用户Id
	 */
	public RequestSendRequest(int uid) {
		super();
		this.uid = uid;
	}

}
