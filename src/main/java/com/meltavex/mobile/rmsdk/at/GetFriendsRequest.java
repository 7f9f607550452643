/*
 * Describes a call to at.getFriends, a keyword search for friends returned page by page as
 * GetFriendsResponse.
 */
package com.meltavex.mobile.rmsdk.at;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("at.getFriends")
public class GetFriendsRequest extends RequestBase<GetFriendsResponse> {
	@RequiredParam("key_word")
	private String keyWord;
	/**
	 * Defaults are page 1 and 7 entries per page, the same as GetCommonFriendsRequest; the setters
	 * do no checks, so null or zero is kept as given.
	 */
	@OptionalParam("page")
	private Integer page=1;
	@OptionalParam("page_size")
	private Integer pageSize=7;
	public GetFriendsRequest(String keyWord) {
		super();
		this.keyWord = keyWord;
	}
	public String getKeyWord() {
		return keyWord;
	}
	public Integer getPage() {
		return page;
	}
	public Integer getPageSize() {
		return pageSize;
	}
	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}
	public void setPage(Integer page) {
		this.page = page;
	}
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	
	
}
