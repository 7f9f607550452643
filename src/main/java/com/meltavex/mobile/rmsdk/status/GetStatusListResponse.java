/*
 * Holds one page of statuses as a count and a list. Both come from the "count" and "status_list"
 * JSON keys through the @JsonCreator constructor, and setters can replace them later.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.List;

public class GetStatusListResponse extends ResponseBase {
	/**
	 * Stored as given and never derived from statusList.size(), so the two values can disagree.
	 */
	private int count;

	/**
	 * The getter hands out this same list reference, so a caller's changes to it are visible here.
	 */
	private List<StatusItem> statusList;

	@JsonCreator
	public GetStatusListResponse(@JsonProperty("count") int count, @JsonProperty("status_list") List<StatusItem> statusList) {
		this.count = count;
		this.statusList = statusList;
	}

	public int getCount() {
		return count;
	}

	public List<StatusItem> getStatusList() {
		return statusList;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setStatusList(List<StatusItem> statusList) {
		this.statusList = statusList;
	}

}
