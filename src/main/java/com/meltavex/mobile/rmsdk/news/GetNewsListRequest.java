/*
 * Builds a news.newsList call that returns GetNewsListResponse. Unlike GetNewsCountRequest and
 * PushNewsRequest, every parameter here is @OptionalParam, including sub_types, which the only
 * constructor still takes. All other fields stay null until their setters run, so a caller sets
 * only the paging and filter values it needs.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取动态feed列表
 * 
 */
@RestMethodName("news.newsList")
public class GetNewsListRequest extends RequestBase<GetNewsListResponse> {
    @OptionalParam("client_info")
    private String clientInfo;
    /**
     * page and page_size are independent Integers, and nothing here checks that they are positive.
     */
    @OptionalParam("page")
    private Integer page;
    @OptionalParam("page_size")
    private Integer pageSize;
    /**
     * The annotation keeps the literal key reflash while the field is named refresh. isRefresh
     * returns a Boolean that may be null, so unboxing it into a boolean would throw
     * NullPointerException.
     */
    @OptionalParam("reflash")
    private Boolean refresh;
    @OptionalParam("summary")
    private Integer summary;
    @OptionalParam("type")
    private Integer type;
    @OptionalParam("sub_types")
    private String subTypes;

    public GetNewsListRequest(String subTypes) {
        this.subTypes = subTypes;
    }

    public String getClientInfo() {
        return clientInfo;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getSubTypes() {
        return subTypes;
    }

    public Integer getSummary() {
        return summary;
    }

    public Integer getType() {
        return type;
    }

    public Boolean isRefresh() {
        return refresh;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setRefresh(Boolean refresh) {
        this.refresh = refresh;
    }

    public void setSubTypes(String subTypes) {
        this.subTypes = subTypes;
    }

    public void setSummary(Integer summary) {
        this.summary = summary;
    }

    public void setType(Integer type) {
        this.type = type;
    }

}
