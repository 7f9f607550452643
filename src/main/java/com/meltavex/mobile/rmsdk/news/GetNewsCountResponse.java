/*
 * Holds four counters from the GetNewsCountResponse that GetNewsCountRequest returns: friend
 * requests, gossip replies, news and messages. Each counter sits under its own key. All are long
 * primitives, so a counter that was never set reads 0, the same as a real zero.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetNewsCountResponse extends ResponseBase {
    @JsonProperty("friend_request_count")
    private long friendRequestCount;
    @JsonProperty("gossip_reply_count")
    private long gossipReplyCount;

    /**
     * news_count is kept apart from the other three counters, and no total is computed from them.
     */
    @JsonProperty("news_count")
    private long newsCount;

    @JsonProperty("message_count")
    private long messageCount;

    public long getFriendRequestCount() {
        return friendRequestCount;
    }

    public long getGossipReplyCount() {
        return gossipReplyCount;
    }

    public long getMessageCount() {
        return messageCount;
    }

    public long getNewsCount() {
        return newsCount;
    }

    public void setFriendRequestCount(long friendRequestCount) {
        this.friendRequestCount = friendRequestCount;
    }

    public void setGossipReplyCount(long gossipReplyCount) {
        this.gossipReplyCount = gossipReplyCount;
    }

    public void setMessageCount(long messageCount) {
        this.messageCount = messageCount;
    }

    public void setNewsCount(long newsCount) {
        this.newsCount = newsCount;
    }

}
