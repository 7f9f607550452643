/*
 * Parses the friends list reply: the "friend_list" JSON array fills an array of FriendItem, and
 * each item is built by its annotated constructor from user_id, user_name, head_url and gender.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetFriendsResponse extends ResponseBase {

	/**
	 * Has no initializer, so it is null unless the JSON mapping fills it; getFriends returns this
	 * same array object.
	 */
	@JsonProperty("friend_list")
	private FriendItem[] friendList;

	public FriendItem[] getFriends() {
		return friendList;
	}

	/**
	 * One friend entry; its fields are set only in the constructor and have no setters.
	 */
	public static class FriendItem {
		private long userId;
		private String userName;
		private String headUrl;
		private String gender;

		@JsonCreator
		public FriendItem(@JsonProperty("user_id") long userId, @JsonProperty("user_name") String userName,
				@JsonProperty("head_url") String headUrl, @JsonProperty("gender") String gender) {
			this.userId = userId;
			this.userName = userName;
			this.headUrl = headUrl;
			this.gender = gender;
		}

		public long getUserId() {
			return userId;
		}

		public String getUserName() {
			return userName;
		}

		public String getHeadUrl() {
			return headUrl;
		}

		public String getGender() {
			return gender;
		}
	}
}
