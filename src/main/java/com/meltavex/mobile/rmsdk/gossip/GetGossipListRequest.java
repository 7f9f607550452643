/*
 * Parameter holder for the gossip.gets call. The caller fixes the user id at construction and may
 * change the page and page size before sending. Each field carries the key it is tagged with, and
 * the typed response is GetGossipListResponse.
 */
package com.meltavex.mobile.rmsdk.gossip;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("gossip.gets")
public class GetGossipListRequest extends RequestBase<GetGossipListResponse>  {
	
	@RequiredParam("user_id")
	private long userId;
	
	/**
	 * Starts at page 1 with 10 items per page unless the setters change it.
	 */
	@OptionalParam("page")
	private Integer page = 1;
	
	@OptionalParam("page_size")
	private Integer pageSize = 10;

	/**
	 * @param userId 用户Id
	 */
	public GetGossipListRequest(long userId) {
		this.userId = userId;
	}

	public Integer getPage() {
		return page;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public long getUserId() {
		return userId;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

}
