/*
 * Holds the reply to at.getFriends in the same shape as GetCommonFriendsResponse: a total and one
 * page of FriendItem entries, built by the @JsonCreator constructor from total and at_list.
 */
package com.meltavex.mobile.rmsdk.at;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.List;

public class GetFriendsResponse extends ResponseBase {
	private int total;
	/**
	 * The list is held by reference, so changes made through getAtList show up in this object.
	 */
	private List<FriendItem> atList;

	@JsonCreator
	public GetFriendsResponse(@JsonProperty("total") int total,
			@JsonProperty("at_list") List<FriendItem> atList) {
		super();
		this.total = total;
		this.atList = atList;
	}

	public List<FriendItem> getAtList() {
		return atList;
	}

	public int getTotal() {
		return total;
	}

	public void setAtList(List<FriendItem> atList) {
		this.atList = atList;
	}

	public void setTotal(int total) {
		this.total = total;
	}

}
