/*
 * Wraps news_list as a list of PushNewsResponseItem, the result type of PushNewsRequest. The list
 * is null until it is set, and the getter returns the stored list.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.List;

public class PushNewsResponse extends ResponseBase {
    @JsonProperty("news_list")
    private List<PushNewsResponseItem> newsList;

    public List<PushNewsResponseItem> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<PushNewsResponseItem> newsList) {
        this.newsList = newsList;
    }
}
