package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of feed.get. Primitive ints read 0 on an object that was never filled in, the same as a 0
 * that was sent.
 */
public class GetFeedResponse extends ResponseBase {

    @JsonProperty(value = "code")
    private int                          code;

    @JsonProperty(value = "has_more")
    private int                          hasMore;

    @JsonProperty(value = "is_mini_feed")
    private int                          isMiniFeed;

    /**
     * The JSON key is feed_list, while the field and its accessors are named responseItem.
     */
    @JsonProperty(value = "feed_list")
    private List<GetFeedResponseItem>    responseItem;

    /**
     * @return the code
     */
    public int getCode() {
        return this.code;
    }

    /**
     * @return the hasMore
     */
    public int getHasMore() {
        return this.hasMore;
    }

    /**
     * @return the isMiniFeed
     */
    public int getIsMiniFeed() {
        return this.isMiniFeed;
    }

    /**
     * @return the responseItem
     */
    public List<GetFeedResponseItem> getResponseItem() {
        return this.responseItem;
    }

    /**
     * @param code
     *            the code to set
     */
    public void setCode(final int code) {
        this.code = code;
    }

    /**
     * @param hasMore
     *            the hasMore to set
     */
    public void setHasMore(final int hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * @param isMiniFeed
     *            the isMiniFeed to set
     */
    public void setIsMiniFeed(final int isMiniFeed) {
        this.isMiniFeed = isMiniFeed;
    }

    /**
     * @param responseItem
     *            the responseItem to set
     */
    public void setResponseItem(final ArrayList<GetFeedResponseItem> responseItem) {
        // Takes an ArrayList even though the field and getter use List. A caller holding another
        // List type must copy it into an ArrayList first. The list is stored as given, not copied.
        this.responseItem = responseItem;
    }

}
