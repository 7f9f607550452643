/*
 * Request for v56.getVideo, identified by a single required flvid string. It is marked
 * NoSessionKey, and its reply is parsed as GetVideoResponse.
 */
package com.meltavex.mobile.rmsdk.v56;

import com.meltavex.mobile.rmsdk.core.annotations.NoSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@NoSessionKey
@RestMethodName("v56.getVideo")
public class GetVideoRequest extends RequestBase<GetVideoResponse>{
	@RequiredParam("flvid")
	private String flvId;
	public GetVideoRequest(String flvId) {
		this.flvId = flvId;
	}
	
	public String getFlvId() {
		return flvId;
	}
	public void setFlvId(String flvId) {
		this.flvId = flvId;
	}
}
