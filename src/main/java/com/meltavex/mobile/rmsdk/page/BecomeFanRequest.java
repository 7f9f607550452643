/*
 * Builds a page.becomeFan call that carries one required page_id parameter, and ties its reply
 * type to BecomeFanResponse through the generic argument of RequestBase.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("page.becomeFan")
public class BecomeFanRequest extends RequestBase<BecomeFanResponse>{
	
	@RequiredParam("page_id")
	private long pageId;//公共主页ID
		
	public BecomeFanRequest(long pageId) {
		this.pageId = pageId;
	}

	public long getPageId() {
		return pageId;
	}

	public void setPageId(long pageId) {
		this.pageId = pageId;
	}

	
	
}
