/*
 * Describes a page: page_id, name, head_url, desc and fans_count are mapped by annotation onto
 * fields and returned by plain getters.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetInfoResponse extends ResponseBase {

	@JsonProperty("page_id")
	private long pageId;

	@JsonProperty("name")
	private String name;

	@JsonProperty("head_url")
	private String headUrl;

	@JsonProperty("desc")
	private String desc;

	/**
	 * Unless the mapping sets it, this int keeps Java's default 0, which looks the same as a real
	 * zero count.
	 */
	@JsonProperty("fans_count")
	private int fansCount;

	public long getPageId() {
		return pageId;
	}

	public String getName() {
		return name;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public String getDesc() {
		return desc;
	}

	public int getFansCount() {
		return fansCount;
	}
}
