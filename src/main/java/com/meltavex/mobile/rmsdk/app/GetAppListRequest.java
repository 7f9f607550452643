/*
 * Describes a call to app.getAppList, typed by RequestBase to yield a GetAppListResponse, and is
 * the only request here marked @NoSessionKey. All six parameters are optional and start with
 * defaults: os, group_id, type_id and type_item_id at 2, page_size at 20 and page_num at 1.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.annotations.NoSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("app.getAppList")
@NoSessionKey
public class GetAppListRequest extends RequestBase<GetAppListResponse>{
	
	@OptionalParam("os")
	private Integer os = 2 ;
	
	@OptionalParam("group_id")
	private Integer groupId = 2 ;
	
	@OptionalParam("type_id")
	private Integer typeId = 2 ;
	
	@OptionalParam("type_item_id")
	private Integer typeItemId = 2 ;

	/**
	 * Twice the page size of 10 that the friend-play and my-apps requests start with.
	 */
	@OptionalParam("page_size")
	private Integer pageSize = 20 ;

	/**
	 * Page numbering starts at 1 here, as in the other paged requests.
	 */
	@OptionalParam("page_num")
	private Integer pageNum = 1 ;

	
	public GetAppListRequest(){
	}
	
	public Integer getGroupId() {
		return groupId;
	}

	public Integer getOs() {
		return os;
	}

	public Integer getPageNum() {
		return pageNum;
	}

	public Integer getPageSize() {
		return pageSize;
	}


	public Integer getTypeId() {
		return typeId;
	}

	public Integer getTypeItemId() {
		return typeItemId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public void setOs(Integer os) {
		this.os = os;
	}

	public void setPageNum(Integer pageNum) {
		this.pageNum = pageNum;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public void setTypeItemId(Integer typeItemId) {
		this.typeItemId = typeItemId;
	}
	
}
