/*
 * Describes one entry of GetNewsListResponse's list as a flat bean bound field by field to
 * snake_case keys through @JsonProperty, with plain getters and setters and no checks. It has the
 * same keys and types as GetFriendRequestResponseItem, without owner_id and owner_name. It differs
 * from PushNewsResponseItem by keeping head_url, id, user_id and user_name as arrays.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetNewsListResponseItem extends ResponseBase {
    @JsonProperty("brief")
    private String brief;
    @JsonProperty("head_url")
    private String[] headUrl;
    /**
     * This holds several ids rather than one and is null until set, so a caller must check it
     * before reading id[0].
     */
    @JsonProperty("id")
    private long[] id;
    /**
     * This is a primitive that is false until set; read it with isLatest.
     */
    @JsonProperty("latest")
    private boolean latest;
    @JsonProperty("prefix")
    private String prefix;
    /**
     * sourceId is a single long, even though id is an array.
     */
    @JsonProperty("source_id")
    private long sourceId;
    @JsonProperty("sufix")
    private String sufix;
    /**
     * The time is kept as raw text, and this class does no parsing of it.
     */
    @JsonProperty("time")
    private String time;
    @JsonProperty("title")
    private String title;
    @JsonProperty("type")
    private int type;
    /**
     * This is a stored number, not computed from userId.length or userName.length, so it can
     * differ from both.
     */
    @JsonProperty("user_count")
    private int userCount;
    @JsonProperty("user_id")
    private long[] userId;
    @JsonProperty("user_name")
    private String[] userName;

    public String getBrief() {
        return brief;
    }

    public String[] getHeadUrl() {
        return headUrl;
    }

    public long[] getId() {
        return id;
    }

    public String getPrefix() {
        return prefix;
    }

    public long getSourceId() {
        return sourceId;
    }

    public String getSufix() {
        return sufix;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getUserCount() {
        return userCount;
    }

    public long[] getUserId() {
        return userId;
    }

    public String[] getUserName() {
        return userName;
    }

    public boolean isLatest() {
        return latest;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setHeadUrl(String[] headUrl) {
        this.headUrl = headUrl;
    }

    public void setId(long[] id) {
        this.id = id;
    }

    public void setLatest(boolean latest) {
        this.latest = latest;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setSufix(String sufix) {
        this.sufix = sufix;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public void setUserId(long[] userId) {
        this.userId = userId;
    }

    public void setUserName(String[] userName) {
        this.userName = userName;
    }

}
