/*
 * Describes a paged status-list call tagged "status.gets" and typed to GetStatusListResponse.
 * Callers may set a user ID and override the page defaults before the request is used.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("status.gets")
public class GetStatusListRequest extends RequestBase<GetStatusListResponse> {

	/**
	 * Boxed Long, so it stays null until setUid is called, while the int page fields can never be
	 * null and start at 1 and 30.
	 */
	@OptionalParam("uid")
	private Long uid;
	@OptionalParam("page")
	private int  page     = 1;
	@OptionalParam("page_size")
	private int  pageSize = 30;

	public int getPage() {
		return page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public Long getUid() {
		return uid;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

}
