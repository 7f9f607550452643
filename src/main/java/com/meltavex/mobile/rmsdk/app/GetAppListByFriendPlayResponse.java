/*
 * Holds the AppDetailInfo array built from the JSON list key of the reply that
 * GetAppListByFriendPlayRequest is typed to return.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.Arrays;

public class GetAppListByFriendPlayResponse extends ResponseBase {

	private AppDetailInfo[] list;
	
	@JsonCreator
    public GetAppListByFriendPlayResponse(
            @JsonProperty("list") AppDetailInfo[] list) {
		this.list = list;
	}

	

	public AppDetailInfo[] getList() {
		return list;
	}



	public void setList(AppDetailInfo[] list) {
		this.list = list;
	}



	/**
	 * The output names the same array twice, once from the field and once through getList, then
	 * appends the superclass string, the class and the hash code.
	 */
	@Override
	public String toString() {
		return "GetAppListByFriendPlayResponse [list=" + Arrays.toString(list)
				+ ", getList()=" + Arrays.toString(getList())
				+ ", toString()=" + super.toString() + ", getClass()="
				+ getClass() + ", hashCode()=" + hashCode() + "]";
	}

	
}
