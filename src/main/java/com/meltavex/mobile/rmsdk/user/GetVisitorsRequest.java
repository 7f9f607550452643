/*
 * Builds a user.getVisitors query in which all four parameters are optional. The uid starts as
 * null, and type, page and page size start at 0, 1 and 10.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("user.getVisitors")
public class GetVisitorsRequest extends RequestBase<GetVisitorsResponse>{
	
	@OptionalParam("uid")
	private Long uid;
	
	@OptionalParam("type")
	private int type = 0;
	
	@OptionalParam("page")
	private int page = 1;
	
	@OptionalParam("page_size")
	private int pageSize = 10;

	public int getPage() {
		return page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getType() {
		return type;
	}

	public Long getUid() {
		return uid;
	}
	

	public void setPage(int page) {
		// A zero or negative page falls back to 1, so setPage(-3) stores 1. setPageSize does the
		// same with a fallback of 10, so setPageSize(0) stores 10.
		this.page = page <= 0 ? 1 : page;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize <= 0 ? 10 : pageSize;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}
	
}
