package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * Like summary of a feed item. Both counts are kept exactly as set, and nothing here checks that
 * friendCount is no larger than totalCount.
 */
public class FeedLikeItem extends ResponseBase {

    @JsonProperty(value = "friend_count")
    private int    friendCount;
    @JsonProperty(value = "total_count")
    private int    totalCount;
    /**
     * The getter and setter pass the same array through, so a change a caller makes to it shows up
     * in this object.
     */
    @JsonProperty(value = "user_list")
    private long[] userList;
    /**
     * iLike is stored and returned as a plain int, not a boolean.
     */
    @JsonProperty(value = "i_like")
    private int    iLike;

    /**
     * @return the friendCount
     */
    public int getFriendCount() {
        return this.friendCount;
    }

    /**
     * @return the totalCount
     */
    public int getTotalCount() {
        return this.totalCount;
    }

    /**
     * @return the userList
     */
    public long[] getUserList() {
        return this.userList;
    }

    /**
     * @return the iLike
     */
    public int getiLike() {
        return this.iLike;
    }

    /**
     * @param friendCount
     *            the friendCount to set
     */
    public void setFriendCount(final int friendCount) {
        this.friendCount = friendCount;
    }

    /**
     * @param totalCount
     *            the totalCount to set
     */
    public void setTotalCount(final int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * @param userList
     *            the userList to set
     */
    public void setUserList(final long[] userList) {
        this.userList = userList;
    }

    /**
     * @param iLike
     *            the iLike to set
     */
    public void setiLike(final int iLike) {
        this.iLike = iLike;
    }

}
