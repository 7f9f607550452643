/*
 * Reply to a head photo upload: the photo and user ids plus the img_head, img_main and img_large
 * strings, mapped by annotation and read through getters.
 */
package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class UploadHeadPhotoResponse extends ResponseBase {

	@JsonProperty("photo_id")
	private long photoId;

	@JsonProperty("user_id")
	private long userId;

	/**
	 * The three img_* strings are kept exactly as the reply gives them.
	 */
	@JsonProperty("img_head")
	private String imgHead;

	@JsonProperty("img_main")
	private String imgMain;

	@JsonProperty("img_large")
	private String imgLarge;

	public long getPhotoId() {
		return photoId;
	}

	public long getUserId() {
		return userId;
	}

	public String getImgHead() {
		return imgHead;
	}

	public String getImgMain() {
		return imgMain;
	}

	public String getImgLarge() {
		return imgLarge;
	}
}
