/*
 * Builds a share.publish request for a link. The url and title come from the constructor, and the
 * thumbnail, description and comment are set through optional setters. source_type is fixed to
 * SourceType.SOURCETYPE_USER_LINK.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * share.publish of a link (source type SOURCETYPE_USER_LINK)
 */
@RestMethodName("share.publish")
public class PublishLinkShareRequest extends RequestBase<PublishLinkShareResponse> {

	/**
	 * Initialized inline and with no setter, so every instance carries the link source type.
	 */
	@RequiredParam("source_type")
	private int sourceType = SourceType.SOURCETYPE_USER_LINK;

	/**
	 * The constructor stores url as given; nothing here checks it for null or emptiness.
	 */
	@RequiredParam("url")
	private String url;

	/**
	 * Although optional, title is always assigned by the constructor and may be null there.
	 */
	@OptionalParam("title")
	private String title;

	@OptionalParam("thumb_url")
	private String thumbUrl;

	@OptionalParam("desc")
	private String desc;

	@OptionalParam("comment")
	private String comment;

	public PublishLinkShareRequest(String url, String title) {
		this.url = url;
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
