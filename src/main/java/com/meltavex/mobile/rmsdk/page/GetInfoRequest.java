/*
 * Builds a page.getInfo call for one page, with both the page id and a fields string marked
 * required and supplied together by the constructor.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("page.getInfo")
public class GetInfoRequest extends RequestBase<GetInfoResponse>{
	
	/**
	 * 公共主页ID
	 */
	@RequiredParam("page_id")
	private long pageId;
	
	/**
	 * 需要获取的字段
	 */
	@RequiredParam("fields")
	private String fields;

	public GetInfoRequest(long pageId, String fields) {
		super();
		this.pageId = pageId;
		this.fields = fields;
	}

	public String getFields() {
		return fields;
	}

	public long getPageId() {
		return pageId;
	}

	/**
	 * The fields string is stored exactly as given, and nothing here checks it for null or empty.
	 */
	public void setFields(String fields) {
		this.fields = fields;
	}

	public void setPageId(long pageId) {
		this.pageId = pageId;
	}
	
}
