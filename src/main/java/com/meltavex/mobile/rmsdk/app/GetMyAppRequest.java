/*
 * Describes a call to app.getMyApps, typed to return GetMyAppResponse. Its optional uid, page_num,
 * page_size and os fields default to null, 1, 10 and 2.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("app.getMyApps")
public class GetMyAppRequest extends RequestBase<GetMyAppResponse> {

    @OptionalParam("uid")
    private Integer uid;
    
    @OptionalParam("page_num")
    private Integer pageNum = 1 ;
    
    @OptionalParam("page_size")
    private Integer pageSize = 10 ;
    
    @OptionalParam("os")
    private Integer os = 2 ;
    
    
    public GetMyAppRequest(){
        
    }

    public Integer getOs() {
        return os;
    }

    /**
     * Returns int by unboxing the Integer field, so after setPageNum(null) this call throws
     * NullPointerException; getPageSize behaves the same way with setPageSize(null).
     */
    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public Integer getUid() {
        return uid;
    }

    public void setOs(Integer os) {
        this.os = os;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }
    
}
