/*
 * Builds a news.getCount call whose result type is GetNewsCountResponse. The constructor fills the
 * two @RequiredParam fields, sub_types and type. The @OptionalParam fields total and
 * update_timestamp stay null unless their setters are called.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取新鲜事计数
 * 
 */
@RestMethodName("news.getCount")
public class GetNewsCountRequest extends RequestBase<GetNewsCountResponse> {
    /**
     * This is a boxed Integer, so an unset value is null rather than 0. The primitive type field
     * always holds a number instead.
     */
    @OptionalParam("total")
    private Integer total;

    @OptionalParam("update_timestamp")
    private Integer updateTimestamp;
    @RequiredParam("sub_types")
    private String subTypes;
    @RequiredParam("type")
    private int type;

    /**
     * This is the only constructor, so sub_types and type must be given at creation. A null
     * subTypes is not rejected here.
     */
    public GetNewsCountRequest(String subTypes, int type) {
        this.subTypes = subTypes;
        this.type = type;
    }

    public String getSubTypes() {
        return subTypes;
    }

    public Integer getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }

    public Integer getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setSubTypes(String subTypes) {
        this.subTypes = subTypes;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTimestamp(Integer updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

}
