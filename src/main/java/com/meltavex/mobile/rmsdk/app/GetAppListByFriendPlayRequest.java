/*
 * Describes a call to the app.getAppListByFriendPlay method, whose result type
 * GetAppListByFriendPlayResponse is fixed by the RequestBase type argument. @OptionalParam pairs
 * each field with a parameter key. Every field starts with a default except uid, which stays null
 * until set.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("app.getAppListByFriendPlay")
public class GetAppListByFriendPlayRequest extends RequestBase<GetAppListByFriendPlayResponse>{
	
	
	@OptionalParam("uid")
	private Integer uid;
	
	@OptionalParam("page_num")
	private Integer pageNum = 1;
	
	@OptionalParam("page_size")
	private Integer pageSize = 10;
	
	@OptionalParam("os")
	private Integer os = 2 ;
	
	@OptionalParam("expire_days")
	private Integer expireDays = -1;
	
	
	public GetAppListByFriendPlayRequest(){
		
	}

	public Integer getExpireDays() {
		return expireDays;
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


	public Integer getUid() {
		return uid;
	}


	public void setExpireDays(Integer expireDays) {
		this.expireDays = expireDays;
	}


	public void setOs(Integer os) {
		this.os = os;
	}

	/**
	 * Takes a primitive int, unlike the other setters here, so null cannot be passed; the value is
	 * boxed into the Integer field.
	 */
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}


	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}


	public void setUid(Integer uid) {
		this.uid = uid;
	}
	
	

}
