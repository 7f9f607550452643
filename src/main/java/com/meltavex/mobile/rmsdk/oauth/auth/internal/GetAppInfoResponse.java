/*
 * Reply to app.getInfo that keeps only the page_id JSON property, as a long returned by getPageId.
 */
package com.meltavex.mobile.rmsdk.oauth.auth.internal;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetAppInfoResponse extends ResponseBase {

	@JsonProperty("page_id")
	private long pageId;

	public long getPageId() {
		return pageId;
	}
}
