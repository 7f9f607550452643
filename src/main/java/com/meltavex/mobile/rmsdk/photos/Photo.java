/*
 * Photo record filled from JSON through the field annotations: the ids of the photo, its album and
 * owner, the caption and the img_head and img_large values. It has no setters, so the mapper
 * writes the private fields directly and the getters only read them.
 */
package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class Photo extends ResponseBase {

	@JsonProperty("id")
	private long id;
	@JsonProperty("album_id")
	private long albumId;
	@JsonProperty("user_id")
	private long userId;
	@JsonProperty("caption")
	private String caption;
	@JsonProperty("img_head")
	private String imgHead;
	@JsonProperty("img_large")
	private String imgLarge;

	public long getId() {
		return this.id;
	}

	public long getAlbumId() {
		return this.albumId;
	}

	public long getUserId() {
		return this.userId;
	}

	public String getCaption() {
		return this.caption;
	}

	public String getImgHead() {
		return this.imgHead;
	}

	public String getImgLarge() {
		return this.imgLarge;
	}
}
