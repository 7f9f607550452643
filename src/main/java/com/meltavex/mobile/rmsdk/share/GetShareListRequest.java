/*
 * Describes a share.gets call that lists shared items. It has no required parameters and declares
 * no constructor. The default constructor therefore yields page 1, ten per page, excludeList 0,
 * and null type and subTypes. Each setter replaces one value without any check.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 查询当前用户的分享列表Request对象。
 * 
 */
@RestMethodName("share.gets")
public class GetShareListRequest extends RequestBase<GetShareListResponse> {

    /**
     * 分享条目类型
     */
    @OptionalParam("type")
    private Integer type;
    /**
     * 附属类型
     */
    @OptionalParam("sub_types")
    private String subTypes;
    /**
     * 排除列表
     */
    @OptionalParam("exclude_list")
    private int excludeList = 0;
    /**
     * 页数
     */
    @OptionalParam("page")
    private int page = 1;
    /**
     * 页大小
     */
    @OptionalParam("pageSize")
    private int pageSize = 10;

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
     * @return 附属类型
     */
    public String getSubTypes() {
        return subTypes;
    }

    /**
     * @return 分享条目类型
     */
    public Integer getType() {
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
     * subTypes is stored as a single String exactly as given; any list format inside it is up to
     * the caller.
     */
    public void setSubTypes(String subTypes) {
        this.subTypes = subTypes;
    }

    /**
     * type is an Integer, so null keeps it unset, unlike the int paging fields, which always carry
     * a number.
     */
    public void setType(Integer type) {
        this.type = type;
    }

}
