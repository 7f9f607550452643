/*
 * Carries one paged result: a count, a page size and a list of GetFriendRequestResponseItem
 * entries. Each field is tagged with its snake_case key through @JsonProperty. Nothing here is
 * computed.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.List;

public class GetFriendRequestListResponse extends ResponseBase {
    @JsonProperty("count")
    private int count;
    /**
     * This field stays null until it is set, and getNewsList returns the stored list itself.
     */
    @JsonProperty("news_list")
    private List<GetFriendRequestResponseItem> newsList;
    @JsonProperty("page_size")
    private int pageSize;

    public int getCount() {
        return count;
    }

    public List<GetFriendRequestResponseItem> getNewsList() {
        return newsList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNewsList(List<GetFriendRequestResponseItem> newsList) {
        this.newsList = newsList;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

}
