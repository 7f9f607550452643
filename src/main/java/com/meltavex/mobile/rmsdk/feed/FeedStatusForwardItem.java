/*
 * Bean for a forwarded status inside a feed entry, built by JsonMapper through its implicit no-arg
 * constructor before the annotated fields are set.
 */
package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class FeedStatusForwardItem extends ResponseBase {

    /**
     * Ids default to 0 and text to null when their keys are absent or null.
     */
    @JsonProperty(value = "status_id")
    private long statusId;
    @JsonProperty(value = "uid")
    private long uid;
    @JsonProperty(value = "name")
    private String name;
    @JsonProperty(value = "content")
    private String content;

    public long getStatusId() {
        return this.statusId;
    }

    public long getUid() {
        return this.uid;
    }

    public String getName() {
        return this.name;
    }

    public String getContent() {
        return this.content;
    }
}
