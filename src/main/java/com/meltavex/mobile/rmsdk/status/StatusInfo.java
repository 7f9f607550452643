/*
 * One entry in the status_list of a status.getLast result. It is built by the @JsonCreator
 * constructor and can then be changed through setters, and toString lists all five fields.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * status.getLast 的返回值中status_list字段的条目
 */
public class StatusInfo {

    private long id;
    /**
     * userId is a long here, while AlbumInfo and BlogInfo hold user ids as int.
     */
    private long userId;
    private int commentCount;

    private long time;
    private String content;

    /**
     * Parameters run userId, id, content, time, commentCount, which is not the field order, so
     * positional calls must follow this signature. The time field is read from the key do_time.
     */
    @JsonCreator
    public StatusInfo(@JsonProperty("user_id") long userId, @JsonProperty("id") long id, @JsonProperty("content") String content, @JsonProperty("do_time") long time, @JsonProperty("comment_count") int commentCount) {
        this.userId = userId;
        this.id = id;
        this.content = content;
        this.time = time;
        this.commentCount = commentCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public long getUserId() {
        return userId;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "StatusInfo [userId=" + userId + ", id=" + id + ", content=" + content + ", time=" + time + ", commentCount=" + commentCount + "]";
    }
}
