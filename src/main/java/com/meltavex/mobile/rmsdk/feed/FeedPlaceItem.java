/*
 * Bean for a place attached to a feed entry: name, address, URL and location id, each filled by
 * JsonMapper from its annotated key.
 */
package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class FeedPlaceItem extends ResponseBase {

    @JsonProperty(value = "name")
    private String name;
    @JsonProperty(value = "address")
    private String address;
    @JsonProperty(value = "url")
    private String url;
    /**
     * Stays 0 when "lbs_id" is absent; a string value is parsed as a long.
     */
    @JsonProperty(value = "lbs_id")
    private long lbsId;

    public String getName() {
        return this.name;
    }

    public String getAddress() {
        return this.address;
    }

    public String getUrl() {
        return this.url;
    }

    public long getLbsId() {
        return this.lbsId;
    }
}
