/*
 * Describes a share.delete call that removes one shared item by its ID. The ID is required and is
 * set by the constructor or replaced through setId. An optional item type can be added with
 * setType before the request is handed on.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 删除一个分享条目的Request对象。
 * 
 */
@RestMethodName("share.delete")
public class DeleteShareRequest extends RequestBase<DeleteShareResponse> {

    /**
     * 条目ID
     */
    @RequiredParam("id")
    private long id;
    /**
     * 条目类型
     */
    @OptionalParam("type")
    private Integer type;

    /**
     * @param id
     *            条目ID
     */
    public DeleteShareRequest(long id) {
        this.id = id;
    }

    /**
     * @return 条目ID
     */
    public long getId() {
        return id;
    }

    /**
     * @return 条目类型
     */
    public Integer getType() {
        return type;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Because the field is an Integer, passing null puts the type back into its unset state; an
     * int field would always hold some number.
     */
    public void setType(Integer type) {
        this.type = type;
    }
}
