/*
 * Holds the parameters of a "feed.read" call whose reply is parsed as a ReadFeedResponse. The
 * required id comes from the constructor, while clientInfo and isMiniFeed are optional and stay
 * null until their setters run.
 */
package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取某一条新鲜事
 */
@RestMethodName("feed.read")
public class ReadFeedRequest extends RequestBase<ReadFeedResponse> {

    @OptionalParam(value = "client_info")
    private String  clientInfo;
    /**
     * A primitive long, so it always holds a number; it is set by the constructor or by setId.
     */
    @RequiredParam(value = "id")
    private long    id;

    /**
     * Boxed so it can stay null, in which case getIsMiniFeed returns null rather than 0.
     */
    @OptionalParam(value = "is_mini_feed")
    private Integer isMiniFeed;

    public ReadFeedRequest(final long id) {
        this.id = id;
    }

    /**
     * @return client_info
     */
    public String getClientInfo() {
        return clientInfo;
    }

    /**
     * @return id
     */
    public long getId() {
        return id;
    }

    /**
     * @return the isMiniFeed
     */
    public Integer getIsMiniFeed() {
        return this.isMiniFeed;
    }

    /**
     * @param clientInfo
     *            the clientInfo to set
     */
    public void setClientInfo(final String clientInfo) {
        this.clientInfo = clientInfo;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(final long id) {
        this.id = id;
    }

    /**
     * @param isMiniFeed
     *            the isMiniFeed to set
     */
    public void setIsMiniFeed(final Integer isMiniFeed) {
        this.isMiniFeed = isMiniFeed;
    }

}
