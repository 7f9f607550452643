/*
 * Holds the parameters for the photos.getComments call. The constructor sets the two required ids,
 * uid and pid, and setters fill in the optional paging, sort and password values. Each field's
 * annotation gives the name the value goes under and whether it is required.
 */
package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 
 * @Description: 获取一张照片相关评论列表请求类
 * 
 */
@RestMethodName("photos.getComments")
public class GetPhotoCommentsRequest extends RequestBase<GetPhotoCommentsResponse> {

	/**
	 * Starts at 1, and setPage replaces any value of zero or below with 1, so paging stays
	 * one-based.
	 */
	@OptionalParam("page")
	private Integer page = 1;

	@OptionalParam("page_size")
	private Integer pageSize = 10;

	@OptionalParam("password")
	private String password;

	@RequiredParam("pid")
	private long pid;

	@OptionalParam("sort")
	private Integer sort;

	@RequiredParam("uid")
	private long uid;

	public GetPhotoCommentsRequest(long uid, long pid) {
		this.uid = uid;
		this.pid = pid;
	}

	public Integer getPage() {
		return page;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public String getPassword() {
		return password;
	}

	public long getPid() {
		return pid;
	}

	public Integer getSort() {
		return sort;
	}

	public long getUid() {
		return uid;
	}

	/**
	 * A null page is stored as null. setPage(0) or setPage(-3) stores 1, while setPage(4) stores
	 * 4.
	 */
	public void setPage(Integer page) {
		if (page != null && page <= 0) {
			page = 1;
		}
		this.page = page;
	}

	/**
	 * Same guard as setPage but with a fallback of 10: setPageSize(0) stores 10, and null is
	 * stored unchanged.
	 */
	public void setPageSize(Integer pageSize) {
		if (pageSize != null && pageSize <= 0) {
			pageSize = 10;
		}
		this.pageSize = pageSize;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPid(long pid) {
		this.pid = pid;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}
}
