/*
 * Wraps the orig_url value found inside an app record's alternate_urls object, read and replaced
 * through plain accessors.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class AlternateResponse {

	private String origUrl;

	public AlternateResponse(@JsonProperty("orig_url") String origUrl){
		this.origUrl = origUrl;
	}
	
	public String getOrigUrl() {
		return origUrl;
	}

	public void setOrigUrl(String origUrl) {
		this.origUrl = origUrl;
	}
	
}
