/*
 * Builds a page.getFansList call for one page, with the page id fixed at construction and paging
 * left optional through the setters.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("page.getFansList")
public class GetFansListRequest extends RequestBase<GetFansListResponse>{

	@RequiredParam("page_id")
	private long pageId;
	
	/**
	 * Optional paging values are boxed Long so they stay null until set, which keeps an unset page
	 * or page_size distinct from an explicit zero, while the required id is a primitive long.
	 */
	@OptionalParam("page")
	private Long page;
	
	@OptionalParam("page_size")
	private Long pageSize;
	
	public GetFansListRequest(long pageId) {
		this.pageId = pageId;
	}
	
	public Long getPage() {
		return page;
	}
	
	public long getPageId() {
		return pageId;
	}
	public Long getPageSize() {
		return pageSize;
	}
	public void setPage(Long page) {
		this.page = page;
	}
	public void setPageId(long pageId) {
		this.pageId = pageId;
	}
	public void setPageSize(Long pageSize) {
		this.pageSize = pageSize;
	}
	
}
