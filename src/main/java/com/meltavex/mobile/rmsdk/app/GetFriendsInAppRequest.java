/*
 * Describes a call to app.getFriendsInApp that RequestBase types to return a
 * GetFriendsInAppResponse.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("app.getFriendsInApp")
public class GetFriendsInAppRequest extends RequestBase<GetFriendsInAppResponse>{

    /**
     * The app_id and uid values have no default and stay null until their setters run, while
     * expire_days starts at -1.
     */
    @OptionalParam("app_id")
    private Integer appId;
    
    @OptionalParam("uid")
    private Integer uid ;
    
    @OptionalParam("expire_days")
    private Integer expireDays = -1 ;

    public GetFriendsInAppRequest() {
    }

    public Integer getAppId() {
        return appId;
    }

    public Integer getExpireDays() {
        return expireDays;
    }

    public Integer getUid() {
        return uid;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public void setExpireDays(Integer expireDays) {
        this.expireDays = expireDays;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }


    
    
}
