/*
 * Bean for one comment on a feed entry, filled by JsonMapper from the keys named on its fields.
 */
package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * Declares no constructor, so JsonMapper uses the implicit no-arg one and then sets each field
 * whose key is present and not null; absent keys leave ids at 0 and strings null.
 */
public class FeedCommentItem extends ResponseBase {

    @JsonProperty(value = "comment_id")
    private long commentId;
    @JsonProperty(value = "uid")
    private long uid;
    @JsonProperty(value = "name")
    private String name;
    @JsonProperty(value = "head_url")
    private String headUrl;
    @JsonProperty(value = "content")
    private String content;
    /**
     * Kept as the text the server sent; it is not parsed.
     */
    @JsonProperty(value = "time")
    private String time;

    public long getCommentId() {
        return this.commentId;
    }

    public long getUid() {
        return this.uid;
    }

    public String getName() {
        return this.name;
    }

    public String getHeadUrl() {
        return this.headUrl;
    }

    public String getContent() {
        return this.content;
    }

    public String getTime() {
        return this.time;
    }
}
