/*
 * Describes a blog.gets call that lists blogs for the user given as uid, one page at a time,
 * replying with GetBlogListResponse.
 */
package com.meltavex.mobile.rmsdk.blog;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("blog.gets")
public class GetBlogListRequest extends RequestBase<GetBlogListResponse> {
	/**
	 * No constructor sets uid, so this required value stays null until setUid is called.
	 */
	@RequiredParam("uid")
	private Long uid;
	@OptionalParam("page")
	private Integer page=1;
	@OptionalParam("page_size")
	private Integer pageSize=10;
	public Integer getPage() {
		return page;
	}
	public Integer getPageSize() {
		return pageSize;
	}
	public Long getUid() {
		return uid;
	}
	/**
	 * A non-null argument is required because it is unboxed; setPage(0) stores 1, and
	 * setPageSize(0) stores 10.
	 */
	public void setPage(Integer page) {
		this.page=(page>0?page:1);
	}
	public void setPageSize(Integer pageSize) {
		this.pageSize=(pageSize>0?pageSize:10);
	}
	public void setUid(Long uid) {
		this.uid = uid;
	}

	
}
