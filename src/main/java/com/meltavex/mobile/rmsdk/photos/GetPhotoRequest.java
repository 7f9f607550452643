/*
 * Holds parameters for the photos.get call, with uid required and pid, paging, password and three
 * flag values optional. The constructor sets uid and pid, and setters adjust the rest. setPage and
 * setPageSize fall back to 1 and 10 for values of zero or less.
 */
package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 
 * @Description: 获取一张照片详细信息请求类
 * 
 */
@RestMethodName("photos.get")
public class GetPhotoRequest extends RequestBase<GetPhotoResponse> {

	@OptionalParam("page")
	private Integer page = 1;

	@OptionalParam("page_size")
	private Integer pageSize = 10;

	@OptionalParam("password")
	private String password;

	/**
	 * Marked optional, yet as a primitive it always holds a number, the one given to the
	 * constructor unless setPid changes it.
	 */
	@OptionalParam("pid")
	private long pid;

	@RequiredParam("uid")
	private long uid;

	/**
	 * all, excludeList and withLbs start as null and are changed only by their setters.
	 */
	@OptionalParam("all")
	private Integer all;

	@OptionalParam("exclude_list")
	private Integer excludeList;

	@OptionalParam("with_lbs")
	private Integer withLbs;

	public GetPhotoRequest(long uid, long pid) {
		this.uid = uid;
		this.pid = pid;
	}

	public Integer getAll() {
		return all;
	}

	public Integer getExcludeList() {
		return excludeList;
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

	public long getUid() {
		return uid;
	}

	public Integer getWithLbs() {
		return withLbs;
	}

	public void setAll(Integer all) {
		this.all = all;
	}

	public void setExcludeList(Integer excludeList) {
		this.excludeList = excludeList;
	}

	/**
	 * page is unboxed for the comparison, so it must not be null. setPage(-1) stores 1, and
	 * setPage(3) stores 3.
	 */
	public void setPage(Integer page) {
		if (page <= 0) {
			page = 1;
		}
		this.page = page;
	}

	/**
	 * Same rule as setPage with a fallback of 10, so setPageSize(0) stores 10. The unboxing means
	 * the argument must not be null.
	 */
	public void setPageSize(Integer pageSize) {
		if (pageSize <= 0) {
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

	public void setUid(long uid) {
		this.uid = uid;
	}

	public void setWithLbs(Integer withLbs) {
		this.withLbs = withLbs;
	}

}
