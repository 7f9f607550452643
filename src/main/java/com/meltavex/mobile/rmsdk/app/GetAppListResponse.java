/*
 * Carries the AppDetailInfo array from the JSON list key of the reply that GetAppListRequest is
 * typed to return.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.Arrays;

public class GetAppListResponse extends ResponseBase{

	private AppDetailInfo[] list;
	
	
	@JsonCreator
	public GetAppListResponse(@JsonProperty("list") AppDetailInfo[] list){
		
		this.list = list;
	}
	
	public AppDetailInfo[] getList() {
		return list;
	}


	public void setList(AppDetailInfo[] list) {
		this.list = list;
	}



	@Override
	public String toString() {
		// Arrays.toString prints "null" for a null list and calls each record's toString for its
		// elements.
		return "GetAppListResponse [list=" + Arrays.toString(list) + "]";
	}
	
}
