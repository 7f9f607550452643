/*
 * Describes a user.getOnlineStatus call whose reply is parsed as GetOnlineStatusResponse, as set
 * by the RequestBase type argument.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("user.getOnlineStatus")
public class GetOnlineStatusRequest extends RequestBase<GetOnlineStatusResponse> {
	/**
	 * Sent under the key user_id_list. The constructor and setter store the string as given, with
	 * no checks or formatting.
	 */
	@RequiredParam("user_id_list")
	private String userIdList;
	
	public GetOnlineStatusRequest(String userIdList) {
		this.userIdList = userIdList;
	}
	
	public String getUserIdList() {
		return userIdList;
	}

	public void setUserIdList(String userIdList) {
		this.userIdList = userIdList;
	}
}
