/*
 * Builds a page.isPage call whose only required parameter is the page id passed to the
 * constructor, with the reply read as IsPageResponse.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("page.isPage")
public class IsPageRequest extends RequestBase<IsPageResponse>{

	@RequiredParam("page_id")
	private long pageId;
	
	public IsPageRequest(long pageId) {
		super();
		this.pageId = pageId;
	}

	public long getPageId() {
		return pageId;
	}

	public void setPageId(long pageId) {
		this.pageId = pageId;
	}
	
}
