/*
 * Describes a share.getHots call that fetches the current hot shared items. Only the hot type is
 * required, and it is passed to the constructor. Paging defaults to page 1 with ten items, and
 * excludeList defaults to 0. Each setter replaces one value without validation.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 查询当前分享热点Request对象。
 * 
 */
@RestMethodName("share.getHots")
public class GetHotsRequest extends RequestBase<GetHotsResponse> {

    /**
     * 页数
     */
    @OptionalParam("page")
    private int page = 1;
    /**
     * 页大小
     */
    @OptionalParam("page_size")
    private int pageSize = 10;
    /**
     * 排除列表
     */
    @OptionalParam("exclude_list")
    private int excludeList = 0;
    /**
     * 热点请求类型
     */
    @RequiredParam("type")
    private int type;

    /**
     * @param type
     *            热点请求类型
     */
    public GetHotsRequest(int type) {
        // Only type is taken here, because the field initializers have already set page, pageSize
        // and excludeList before this body runs.
        this.type = type;
    }

    /**
     * @return 排除列表
     */
    public int getExcludeList() {
        return excludeList;
    }

    /**
     * @return 页数
     */
    public int getPage() {
        return page;
    }

    /**
     * @return 页大小
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * @return 热点请求类型
     */
    public int getType() {
        return type;
    }

    public void setExcludeList(int excludeList) {
        this.excludeList = excludeList;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Overwrites the required type; no check limits which values are accepted.
     */
    public void setType(int type) {
        this.type = type;
    }

}
