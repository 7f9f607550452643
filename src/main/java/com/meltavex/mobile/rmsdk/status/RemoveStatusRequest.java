/*
 * Request tagged "status.remove" for one status. The only constructor takes its required ID, so
 * that ID is always set, while the optional owner ID stays null until setOwnerId is called.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("status.remove")
public class RemoveStatusRequest extends RequestBase<RemoveStatusResponse> {

	/**
	 * Long rather than long, so null can mark the owner as not supplied.
	 */
	@OptionalParam("owner_id")
	private Long ownerId;
	@RequiredParam("status_id")
	private long statusId;

	public RemoveStatusRequest(long statusId) {
		this.statusId = statusId;
	}

	public Long getOwnerId() {
		return ownerId;
	}

	public long getStatusId() {
		return statusId;
	}

	public void setOwnerId(Long ownerId) {
		this.ownerId = ownerId;
	}

	public void setStatusId(long statusId) {
		this.statusId = statusId;
	}

}
