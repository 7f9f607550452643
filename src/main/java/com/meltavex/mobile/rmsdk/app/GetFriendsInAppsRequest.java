/*
 * Describes a call to app.getFriendsInApps, typed to return GetFriendsInAppsResponse and marked
 * @NeedSessionKey, the only request here with that mark.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.annotations.NeedSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("app.getFriendsInApps")
@NeedSessionKey
public class GetFriendsInAppsRequest extends RequestBase<GetFriendsInAppsResponse> {
    
    @RequiredParam("app_ids")
    private String appIds ;
    
    @OptionalParam("uid")
    private Integer uid ;
    
    @OptionalParam("expire_days")
    private Integer expireDays = -1 ;

    public GetFriendsInAppsRequest() {
    }

    public String getAppIds() {
        return appIds;
    }

    public Integer getExpireDays() {
        return expireDays;
    }

    public Integer getUid() {
        return uid;
    }

    public void setAppIds(String appIds) {
        this.appIds = appIds;
    }

    public void setExpireDays(Integer expireDays) {
        this.expireDays = expireDays;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    
}
