package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * A user's profile; without a uid, the logged-in user's
 */
@RestMethodName("user.getInfo")
public class GetUserInfoRequest extends RequestBase<GetUserInfoResponse> {

	@OptionalParam("uid")
	private Long uid;

	public void setUid(long uid) {
		this.uid = uid;
	}
}
