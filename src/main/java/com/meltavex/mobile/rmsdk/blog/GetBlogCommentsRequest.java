/*
 * Describes a blog.getComments call that fetches one page of comments for a blog entry identified
 * by id and user id, replying with GetBlogCommentsResponse. The page setters fall back to the same
 * values the fields start with, and sort stays null unless set.
 */
package com.meltavex.mobile.rmsdk.blog;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("blog.getComments")
public class GetBlogCommentsRequest extends RequestBase<GetBlogCommentsResponse> {
	@RequiredParam("id")
	private long id;
	@RequiredParam("user_id")
	private long userId;
	@OptionalParam("sort")
	private Integer sort;//排序方式
	@OptionalParam("page")
	private Integer page=1;//页数，默认为1，即第一页，值若小于1，则等于1
	@OptionalParam("page_size")
	private Integer pageSize=10;//每页条目，默认为10，值若小于1，则等于10。
	/**
	 * Arguments come as id, then userId, the reverse of the field declarations; both are long, so
	 * swapping them still compiles.
	 */
	public GetBlogCommentsRequest(long id, long userId) {
		super();
		this.id = id;
		this.userId = userId;
	}
	
	public long getId() {
		return id;
	}
	
	public Integer getPage() {
		return page;
	}
	
	public Integer getPageSize() {
		return pageSize;
	}
	
	public Integer getSort() {
		return sort;
	}
	public long getUserId() {
		return userId;
	}
	public void setId(long id) {
		this.id = id;
	}
	
	/**
	 * The argument must be non-null, because it is unboxed for the comparison; for example 0 or -2
	 * become 1, while 3 stays 3.
	 */
	public void setPage(Integer page) {
		this.page = (page>0?page:1);
	}
	
	public void setPageSize(Integer pageSize) {
		this.pageSize = (pageSize>0?pageSize:10);
	}
	public void setSort(Integer sort) {
		this.sort = sort;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	
}
