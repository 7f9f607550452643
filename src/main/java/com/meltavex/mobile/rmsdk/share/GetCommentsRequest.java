/*
 * Builds a share.getComments call that pages through the comments on one shared item for a given
 * user. The item ID and the user ID are required, and the constructor sets them. Paging, exclusion
 * and sort are optional. They start at page 1 with ten per page, and excludeList and sort start at
 * 0. Each setter overwrites one field and performs no range check.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 查询某一个分享条目的评论内容Request对象。
 * 
 */
@RestMethodName("share.getComments")
public class GetCommentsRequest extends RequestBase<GetCommentsResponse> {

    /**
     * 条目ID
     */
    @RequiredParam("id")
    private long id;
    /**
     * 用户ID
     */
    @RequiredParam("user_id")
    private int userId;
    /**
     * 排除列表
     */
    @OptionalParam("exclude_list")
    private int excludeList = 0;
    /**
     * 页数
     */
    @OptionalParam("page")
    private int page;
    /**
     * 页大小
     */
    @OptionalParam("page_size")
    private int pageSize;
    /**
     * 排序方式
     */
    @OptionalParam("sort")
    private int sort = 0;

    /**
     * @param id
     *            条目ID
     * @param userId
     *            用户ID
     */
    public GetCommentsRequest(long id, int userId) {
        this.id = id;
        this.userId = userId;
        // The paging defaults are set here and not at the field declarations. For example, new
        // GetCommentsRequest(5L, 7) starts at page 1 with pageSize 10 until setPage or setPageSize
        // changes them.
        this.page = 1;
        this.pageSize = 10;
    }

    /**
     * @return 排除列表
     */
    public int getExcludeList() {
        return excludeList;
    }

    /**
     * @return 条目ID
     */
    public long getId() {
        return id;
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

    public int getSort() {
        return sort;
    }

    /**
     * @return 用户ID
     */
    public int getUserId() {
        return userId;
    }

    public void setExcludeList(int excludeList) {
        this.excludeList = excludeList;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Accepts any int, including 0 or negative values, with no check.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
