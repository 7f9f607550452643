/*
 * Holds the reply to an online-status query: a count and a list of Friend entries. Each Friend
 * pairs a user id with an online flag, and every field is read from the JSON key named in its
 * JsonProperty.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class GetOnlineStatusResponse extends ResponseBase {	
	@JsonProperty("count")
	private int count;
	@JsonProperty("friend_list")
	private List<Friend> friendList;

	public int getCount() {
		return count;
	}

	public List<Friend> getFriendList() {
		// When friend_list is null, each call returns a fresh empty list, so items added to that
		// result are not kept. Use setFriendList to store a list.
		if(friendList == null){
			return new ArrayList<Friend>();
		}
		return friendList;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setFriendList(List<Friend> friendList) {
		this.friendList = friendList;
	}

	public static class Friend {
		@JsonProperty("is_online")
		private int isOnline;
		@JsonProperty("user_id")
		private long userId;
		
		public int getIsOnline() {
			return isOnline;
		}

		public long getUserId() {
			return userId;
		}

		public void setIsOnline(int isOnline) {
			this.isOnline = isOnline;
		}

		public void setUserId(long userId) {
			this.userId = userId;
		}
		
		@Override
		public String toString() {
			return "Friend: [userId=" + userId + ", isOnline="
					+ isOnline + "]";
		}
	}
}
