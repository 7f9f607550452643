/*
 * Carries one page of comments on a shared item, parsed from JSON. It holds a total count and an
 * array of CommentItem values, and each CommentItem is built by its own annotated constructor. The
 * getters return the stored array and values directly. toString renders the count and then one
 * line per comment.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 查询某一个分享条目的评论内容Response对象。
 * 
 */
public class GetCommentsResponse extends ResponseBase {

    /**
     * toString guards against this array being null, so callers of getComment_list should handle
     * null the same way.
     */
    private CommentItem[] commentList;
    private int count;

    /**
     * @param count
     *            评论总数
     * @param commentList
     *            评论列表
     */
    @JsonCreator
    public GetCommentsResponse(@JsonProperty("count") int count,
            @JsonProperty("comment_list") CommentItem[] commentList) {
        this.count = count;
        this.commentList = commentList;
    }

    /**
     * @return 返回的评论内容列表。
     */
    public CommentItem[] getComment_list() {
        return commentList;
    }

    /**
     * @return 总数
     */
    public int getCount() {
        return count;
    }

    /**
     * @hide
     */
    public static class CommentItem {

        long id;
        int userId;
        String userName;
        long time;
        String headUrl;
        String content;

        /**
         * Arguments are bound by JSON property name, not by position. head_url comes before time
         * here, although the fields are declared the other way round. Reordering the parameters is
         * harmless only if each one keeps its annotation.
         */
        @JsonCreator
        public CommentItem(@JsonProperty("id") long id,
                @JsonProperty("user_id") int userId,
                @JsonProperty("user_name") String userName,
                @JsonProperty("head_url") String headUrl,
                @JsonProperty("time") long time,
                @JsonProperty("content") String content) {
            super();
            this.id = id;
            this.userId = userId;
            this.userName = userName;
            this.time = time;
            this.headUrl = headUrl;
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public long getId() {
            return id;
        }

        public long getTime() {
            return time;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("count: ").append(count).append("\n");
        // For a count of 2 with two comments, the result has three lines: "count: 2" and then one
        // comma-separated "id: ..." line per comment. A null list leaves only the count line.
        if (commentList != null) {
            for (CommentItem item : commentList) {
                sb.append("id: ").append(item.id).append(",")
                        .append("user_id: ").append(item.userId).append(",")
                        .append("user_name: ").append(item.userName)
                        .append(",").append("head_url: ").append(item.headUrl)
                        .append(",").append("time: ").append(item.time)
                        .append(",").append("content: ").append(item.content)
                        .append("\n");
            }
        }
        return sb.toString();
    }
}
