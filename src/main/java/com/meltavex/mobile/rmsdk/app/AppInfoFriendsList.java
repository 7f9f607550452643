/*
 * Pairs one app id with the array of friends tied to it, built from a JSON object with app_id and
 * friends_list keys. GetFriendsInAppsResponse holds an array of these, one per entry.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class AppInfoFriendsList {
	int appId;
	FriendDetailInfo[] friendsList;
	
	@JsonCreator
    public AppInfoFriendsList(
            @JsonProperty("app_id") int appId,
            @JsonProperty("friends_list") FriendDetailInfo[] friendsList) {
		this.appId = appId;
		this.friendsList = friendsList;
	}

	public int getAppId() {
		return appId;
	}

	public FriendDetailInfo[] getFriendsList() {
		return friendsList;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setFriendsList(FriendDetailInfo[] friendsList) {
		this.friendsList = friendsList;
	}
	
	
}
