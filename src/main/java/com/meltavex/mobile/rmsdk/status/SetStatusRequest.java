/*
 * Request tagged "status.set" that carries the status text, which is required and passed to the
 * constructor. Optional place data stays null until setPlaceData is called.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("status.set")
public class SetStatusRequest extends RequestBase<SetStatusResponse> {

	/**
	 * A plain String, whose format this class neither builds nor checks.
	 */
	@OptionalParam("place_data")
	private String placeData;
	@RequiredParam("status")
	private String status;

	public SetStatusRequest(String status) {
		this.status = status;
	}

	public String getPlaceData() {
		return placeData;
	}

	public String getStatus() {
		return status;
	}

	public void setPlaceData(String placeData) {
		this.placeData = placeData;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
