/*
 * Wraps the single privacy_level value returned by photos.privacy, filled through the JsonCreator
 * constructor.
 */
package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 
 * @Description: 获取照片或相册的隐私设置响应类
 * 
 */
public class GetPhotoPrivacyResponse extends ResponseBase {

	/**
	 * The only constructor assigns this field, so every instance holds the parsed privacy_level
	 * rather than the -1 initializer.
	 */
	private int privacyLevel = -1;

	@JsonCreator
	public GetPhotoPrivacyResponse(
			@JsonProperty("privacy_level") int privacyLevel) {
		this.privacyLevel = privacyLevel;
	}

	public int getPrivacyLevel() {
		return privacyLevel;
	}

	public void setPrivacyLevel(int privacyLevel) {
		this.privacyLevel = privacyLevel;
	}

}
