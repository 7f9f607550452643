/*
 * Profile reply mapping user_id, user_name, head_url and gender onto fields. The user_id property
 * is stored in uid and read through getUid.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetUserInfoResponse extends ResponseBase {

	@JsonProperty("user_id")
	private long uid;

	@JsonProperty("user_name")
	private String userName;

	@JsonProperty("head_url")
	private String headUrl;

	@JsonProperty("gender")
	private String gender;

	public long getUid() {
		return uid;
	}

	public String getUserName() {
		return userName;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public String getGender() {
		return gender;
	}
}
