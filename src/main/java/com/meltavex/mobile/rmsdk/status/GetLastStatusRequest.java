/*
 * Describes a status.getLast call whose only parameter, user_id, is required and set in the
 * constructor.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * status.getLast方法的请求体
 */
@RestMethodName("status.getLast")
public class GetLastStatusRequest extends RequestBase<GetLastStatusResponse> {

    /**
     * One String holds the whole comma-separated id list; getUserId and setUserId read and write
     * this same field despite their singular names.
     */
    @RequiredParam("user_id")
    private String userIdList;

    public GetLastStatusRequest(String userIdList) {
        this.userIdList = userIdList;
    }

    public String getUserId() {
        return userIdList;
    }

    /**
     * 设置用户ID取值为:全部字符串,或者用逗号分隔后的字符串，不允许有空白字符,间隔
     * @param userIdList 用户ＩＤ
     */
    public void setUserId(String userIdList) {
        this.userIdList = userIdList;
    }
}
