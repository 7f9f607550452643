/*
 * Builds a page.isFans call about one user and one page, with both ids required and given together
 * by the constructor.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("page.isFans")
public class IsFansRequest extends RequestBase<IsFansResponse>{

	@RequiredParam("user_id")
	private long userId;
	
	@RequiredParam("page_id")
	private long pageId;
	
	/**
	 * 判断指定用户是不是指定公共主页的粉丝调用构造函数
	 * @param userId 用户ID
	 * @param pageId 公共主页ID
	 */
	public IsFansRequest(long userId, long pageId) {
		// Both ids are long and userId comes first, so swapping the two arguments still compiles
		// but asks about the wrong pair.
		this.userId = userId;
		this.pageId = pageId;
	}
	
	public long getPageId() {
		return pageId;
	}
	public long getUserId() {
		return userId;
	}
	public void setPageId(long pageId) {
		this.pageId = pageId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	
}
