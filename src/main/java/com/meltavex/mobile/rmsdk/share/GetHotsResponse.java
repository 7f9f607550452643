/*
 * Holds one page of hot shared items parsed from JSON: a total count plus an array of HotItem
 * records. Each HotItem is filled by its annotated constructor from snake_case properties. HotItem
 * has no setters, and its fields are package-private, so the enclosing toString reads them
 * directly while the getters expose the same values. toString writes the count and then one
 * comma-separated line per item.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 查询当前分享热点Response对象。
 * 
 */
public class GetHotsResponse extends ResponseBase {

    /**
     * 返回结果总额
     */
    private int count;
    /**
     * 热点条目列表
     */
    private HotItem[] itemList;

    /**
     * @param count
     *            返回结果总额
     * @param itemList
     *            热点条目列表
     */
    @JsonCreator
    public GetHotsResponse(@JsonProperty("count") int count,
            @JsonProperty("item_list") HotItem[] itemList) {
        this.count = count;
        this.itemList = itemList;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the stored array itself, so replacing an entry in it also changes what this response
     * reports.
     */
    public HotItem[] getItemList() {
        return itemList;
    }

    /**
     * @hide
     */
    public static class HotItem {

        /**
         * There are no setters, so the values stay as the constructor set them unless code in this
         * package writes the fields directly.
         */
        long id;
        int type;
        long time;
        /**
         * The str_time text is kept alongside the numeric time. The two are stored separately and
         * are never compared or converted here.
         */
        String strTime;
        long sourceId;
        long shareId;
        int sourceOwnerId;
        String sourceOwnerName;
        int commentCount;
        String title;
        String description;
        String photo;
        String url;
        int userId;
        int videoSupport;
        int shareCount;

        /**
         * Binding is by property name. user_id is taken between comment_count and title, and
         * share_id directly after source_id, an order that differs from the field list. Changing
         * the parameter order is harmless only if every annotation moves with its parameter.
         */
        @JsonCreator
        public HotItem(@JsonProperty("id") long id,
                @JsonProperty("type") int type,
                @JsonProperty("time") long time,
                @JsonProperty("str_time") String strTime,
                @JsonProperty("source_id") long sourceId,
                @JsonProperty("share_id") long shareId,
                @JsonProperty("source_owner_id") int sourceOwnerId,
                @JsonProperty("source_owner_name") String sourceOwnerName,
                @JsonProperty("comment_count") int commentCount,
                @JsonProperty("user_id") int userId,
                @JsonProperty("title") String title,
                @JsonProperty("description") String description,
                @JsonProperty("photo") String photo,
                @JsonProperty("url") String url,
                @JsonProperty("video_support") int videoSupport,
                @JsonProperty("share_count") int shareCount) {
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
            this.userId = userId;
            this.videoSupport = videoSupport;
            this.shareCount = shareCount;
            this.shareId = shareId;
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

        public int getShareCount() {
            return shareCount;
        }

        public long getShareId() {
            return shareId;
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

        public int getUserId() {
            return userId;
        }

        public int getVideoSupport() {
            return videoSupport;
        }

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("count: ").append(count).append("\n");
        // A null item list leaves only the count line. For each item, the fields are written as
        // name: value pairs separated by commas. A null String such as title is appended as the
        // text null, because that is how StringBuilder appends a null String.
        if (itemList != null) {
            for (HotItem item : itemList) {
                // An item with id 3 and type 1 starts its line as "id: 3,type: 1,time: " followed
                // by its numeric time.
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
                        .append(",").append("share_count: ")
                        .append(item.shareCount).append("\n");
            }
        }
        return sb.toString();
    }

}
