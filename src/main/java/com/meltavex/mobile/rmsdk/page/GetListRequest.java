/*
 * Builds a page.getList call whose every parameter is optional. The default constructor leaves
 * user_id, page and page_size all null until the matching setter is called.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("page.getList")
public class GetListRequest extends RequestBase<GetListResponse>{
	
	/**
	 * Boxed Long rather than long, so an unset value stays null instead of defaulting to 0.
	 */
	@OptionalParam("user_id")
	private Long userId;
	
	@OptionalParam("page")
	private Long page;
	
	@OptionalParam("page_size")
	private Long pageSize;
	
	public Long getPage() {
		return page;
	}
	
	public Long getPageSize() {
		return pageSize;
	}
	
	public Long getUserId() {
		return userId;
	}
	
	public void setPage(Long page) {
		this.page = page;
	}
	
	public void setPageSize(Long pageSize) {
		this.pageSize = pageSize;
	}
	
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	
}
