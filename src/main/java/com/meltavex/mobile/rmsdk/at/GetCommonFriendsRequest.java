/*
 * Describes a call to the at.getCommonFriends method, which searches by keyword among friends
 * shared with the user given as host id, one page at a time. Its type argument ties it to
 * GetCommonFriendsResponse as the reply type.
 */
package com.meltavex.mobile.rmsdk.at;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("at.getCommonFriends")
public class GetCommonFriendsRequest extends RequestBase<GetCommonFriendsResponse> {
	@RequiredParam("key_word")
	private String keyWord;
	@RequiredParam("host_id")
	private long hostId;
	/**
	 * Paging starts at page 1 with 7 entries per page; unlike the blog requests, these setters
	 * store any value unchanged, including null or zero.
	 */
	@OptionalParam("page")
	private Integer page=1;
	@OptionalParam("page_size")
	private Integer pageSize=7;
	public GetCommonFriendsRequest(String keyWord, long hostId) {
		super();
		this.keyWord = keyWord;
		this.hostId = hostId;
	}
	public long getHostId() {
		return hostId;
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
	public void setHostId(long hostId) {
		this.hostId = hostId;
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
