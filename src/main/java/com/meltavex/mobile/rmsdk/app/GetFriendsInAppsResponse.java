/*
 * Holds an app.getFriendsInApps reply: the app_ids string from the JSON plus an array of
 * AppInfoFriendsList entries, each pairing one app id with its friends.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.Arrays;

public class GetFriendsInAppsResponse extends ResponseBase {

    /**
     * These two fields have package access, so other classes in this package can read and write
     * them without the accessors.
     */
    String appIds;
    
    AppInfoFriendsList[] friendsInAppsList;
    
    @JsonCreator
    public GetFriendsInAppsResponse(
            @JsonProperty("app_ids") String appIds,
            @JsonProperty("friends_in_apps_list") AppInfoFriendsList[] friendsInAppsList) {
        super();
        this.appIds = appIds;
        this.friendsInAppsList = friendsInAppsList;
    }

    public String getAppIds() {
        return appIds;
    }

    public AppInfoFriendsList[] getFriendsInAppsList() {
        return friendsInAppsList;
    }

    public void setAppIds(String appIds) {
        this.appIds = appIds;
    }

    public void setFriendsInAppsList(AppInfoFriendsList[] friendsInAppsList) {
        this.friendsInAppsList = friendsInAppsList;
    }

    /**
     * Prints appIds as is and the entries through Arrays.toString, which gives "null" for a
     * missing array.
     */
    @Override
    public String toString() {
        return "GetFriendsInAppsResponse [appIds=" + appIds
                + ", friendsInAppsList=" + Arrays.toString(friendsInAppsList)
                + "]";
    }
    
}
