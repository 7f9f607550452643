/*
 * Builds a news.push call that returns PushNewsResponse. sub_types and type are required, while
 * client_info is optional and stays null unless setClientInfo is called.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("news.push")
public class PushNewsRequest extends RequestBase<PushNewsResponse> {
    @OptionalParam("client_info")
    private String clientInfo;
    @RequiredParam("sub_types")
    private String subTypes;

    @RequiredParam("type")
    private int type;

    /**
     * This is the only constructor, so both required values are given at creation. Neither value
     * is checked for null or range here.
     */
    public PushNewsRequest(String subTypes, int type) {
        this.subTypes = subTypes;
        this.type = type;
    }

    public String getClientInfo() {
        return clientInfo;
    }

    public String getSubTypes() {
        return subTypes;
    }

    public int getType() {
        return type;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setSubTypes(String subTypes) {
        this.subTypes = subTypes;
    }

    public void setType(int type) {
        this.type = type;
    }
}
