/*
 * Holds one page of the user's shared items parsed from JSON: a total count plus an array of
 * ShareItem records. Each ShareItem is built by its annotated constructor from snake_case
 * properties. ShareItem has no setters, and its fields are package-private, so the enclosing
 * toString reads them directly. toString prints the count and then one comma-separated line per
 * item.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 查询当前用户的分享列表Response对象。
 */
public class GetShareListResponse extends ResponseBase {

    private int count;
    /**
     * toString checks this array for null before iterating, so callers of getItem_list should
     * expect a null array as well.
     */
    private ShareItem[] item_list;

    /**
     * @param count
     *            分享列表总额
     * @param item_list
     *            条目列表
     */
    @JsonCreator
    public GetShareListResponse(@JsonProperty("count") int count,
            @JsonProperty("item_list") ShareItem[] item_list) {
        this.count = count;
        this.item_list = item_list;
    }

    /**
     * @return 总数
     */
    public int getCount() {
        return count;
    }

    /**
     * @return 条目列表
     */
    public ShareItem[] getItem_list() {
        // Returns the stored array itself, not a copy made here, so replacing an entry changes
        // what this response reports.
        return item_list;
    }

    /**
     * Like HotItem, but it carries no share_id, user_id or share_count. Its values are fixed at
     * construction because no setters exist.
     */
    public static class ShareItem {

        long id;
        int type;
        long time;
        String strTime;
        long sourceId;
        int sourceOwnerId;
        String sourceOwnerName;
        int commentCount;
        String title;
        String description;
        String photo;
        String url;
        int videoSupport;

        /**
         * The parameters follow the field order, but each one is bound by its JSON property name.
         * Keep each annotation on its parameter when editing the list, or values will land in the
         * wrong fields.
         */
        @JsonCreator
        public ShareItem(@JsonProperty("id") long id,
                @JsonProperty("type") int type,
                @JsonProperty("time") long time,
                @JsonProperty("str_time") String strTime,
                @JsonProperty("source_id") long sourceId,
                @JsonProperty("source_owner_id") int sourceOwnerId,
                @JsonProperty("source_owner_name") String sourceOwnerName,
                @JsonProperty("comment_count") int commentCount,
                @JsonProperty("title") String title,
                @JsonProperty("description") String description,
                @JsonProperty("photo") String photo,
                @JsonProperty("url") String url,
                @JsonProperty("video_support") int videoSupport) {
            super();
            this.id = id;
            this.type = type;
            this.time = time;
            this.strTime = strTime;
            this.sourceId = sourceId;
            this.sourceOwnerId = sourceOwnerId;
            this.sourceOwnerName = sourceOwnerName;
            this.commentCount = commentCount;
            this.title = title;
            this.description = description;
            this.photo = photo;
            this.url = url;
            this.videoSupport = videoSupport;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getDescription() {
            return description;
        }

        public long getId() {
            return id;
        }

        public String getPhoto() {
            return photo;
        }

        public long getSourceId() {
            return sourceId;
        }

        public int getSourceOwnerId() {
            return sourceOwnerId;
        }

        public String getSourceOwnerName() {
            return sourceOwnerName;
        }

        public String getStrTime() {
            return strTime;
        }

        public long getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public int getVideoSupport() {
            return videoSupport;
        }

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("count: ").append(count).append("\n");
        // A null item list leaves only the count line. Otherwise each item adds one line of name:
        // value pairs ending with video_support, and a null String field prints as null.
        if (item_list != null) {
            for (ShareItem item : item_list) {
                // An item with id 12 and type 2 begins "id: 12,type: 2,time: " followed by its
                // numeric time.
                sb.append("id: ").append(item.id).append(",")
                        .append("type: ").append(item.type).append(",")
                        .append("time: ").append(item.time).append(",")
                        .append("str_time: ").append(item.strTime).append(",")
                        .append("source_id: ").append(item.sourceId)
                        .append(",").append("source_owner_id: ")
                        .append(item.sourceOwnerId).append(",")
                        .append("source_owner_name: ")
                        .append(item.sourceOwnerName).append(",")
                        .append("comment_count: ").append(item.commentCount)
                        .append(",").append("title: ").append(item.title)
                        .append(",").append("description: ")
                        .append(item.description).append(",")
                        .append("photo: ").append(item.photo).append(",")
                        .append("url: ").append(item.url).append(",")
                        .append("video_support: ").append(item.videoSupport)
                        .append("\n");
            }
        }
        return sb.toString();
    }
}
