/*
 * Holds the friends returned by app.getFriendsInApp as a FriendDetailInfo array.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.Arrays;

public class GetFriendsInAppResponse extends ResponseBase {

    private FriendDetailInfo[] list;

    /**
     * The JSON key is friends_list even though the field and accessors are named list, so renaming
     * the field must leave this key alone.
     */
    @JsonCreator
    public GetFriendsInAppResponse(
            @JsonProperty("friends_list") FriendDetailInfo[] list) {
        super();
        this.list = list;
    }

    public FriendDetailInfo[] getList() {
        return list;
    }

    public void setList(FriendDetailInfo[] list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "GetFriendsInAppResponse [list=" + Arrays.toString(list) + "]";
    }
    
}
