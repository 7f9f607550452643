/*
 * Wraps news_list as a list of GetNewsListResponseItem, the result type of GetNewsListRequest. The
 * list is null until it is set and is returned as stored.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.List;

public class GetNewsListResponse extends ResponseBase {
    @JsonProperty("news_list")
    private List<GetNewsListResponseItem> newsList;

    public List<GetNewsListResponseItem> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<GetNewsListResponseItem> newsList) {
        this.newsList = newsList;
    }

}
