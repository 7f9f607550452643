/*
 * Request for the friends.getFriends REST method. Every parameter is optional and held as a boxed
 * Integer, so one never set stays null and is distinct from any value set. The setters take plain
 * ints that are autoboxed.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * The logged-in user's friends
 */
@RestMethodName("friends.getFriends")
public class GetFriendsRequest extends RequestBase<GetFriendsResponse> {

	/**
	 * Page and page size are stored as given; nothing here checks their range, so zero or negative
	 * values pass through.
	 */
	@OptionalParam("page")
	private Integer page;

	@OptionalParam("pageSize")
	private Integer pageSize;

	/**
	 * The three has* values are plain integers kept exactly as set.
	 */
	@OptionalParam("hasGender")
	private Integer hasGender;

	@OptionalParam("hasGroup")
	private Integer hasGroup;

	@OptionalParam("hasNetwork")
	private Integer hasNetwork;

	public void setPage(int page) {
		this.page = page;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setHasGender(int hasGender) {
		this.hasGender = hasGender;
	}

	public void setHasGroup(int hasGroup) {
		this.hasGroup = hasGroup;
	}

	public void setHasNetwork(int hasNetwork) {
		this.hasNetwork = hasNetwork;
	}
}
