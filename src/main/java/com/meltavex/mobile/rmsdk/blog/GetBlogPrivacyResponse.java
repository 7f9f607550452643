/*
 * Holds the privacy_level value of a blog privacy reply, which the @JsonCreator constructor reads.
 */
package com.meltavex.mobile.rmsdk.blog;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetBlogPrivacyResponse extends ResponseBase{
	/**
	 * The only constructor always overwrites this initial value with its argument.
	 */
	private int privacyLevel=-1;// 用户日志权限设定，-1 默认
	@JsonCreator
	public GetBlogPrivacyResponse(
			@JsonProperty("privacy_level") int privacyLevel) {
		super();
		this.privacyLevel = privacyLevel;
	}
	public int getPrivacyLevel() {
		return privacyLevel;
	}
	public void setPrivacyLevel(int privacyLevel) {
		this.privacyLevel = privacyLevel;
	}
	
}
