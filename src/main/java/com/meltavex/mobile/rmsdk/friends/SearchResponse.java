/*
 * Holds the decoded search reply: a total and an array of matching users, each built through an
 * annotated constructor that names its JSON keys. Items carry id, name, head image URL,
 * shared-friends count, is-friend flag, network, group, gender, status and contact flag. toString
 * prints the total and then one line per item with six of those fields, for debugging.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class SearchResponse extends ResponseBase {

	private SearchFriendItem[] friends;
	/**
	 * Stored as received, not computed from friends.length, so a page of ten items can come with a
	 * larger total.
	 */
	private int total;
	
	@JsonCreator
	public SearchResponse(@JsonProperty("total") int total,@JsonProperty("friends") SearchFriendItem[] friends){
		this.total = total;
		this.friends = friends;
	}

	public SearchFriendItem[] getFriends() {
		return friends;
	}

	public int getTotal() {
		return total;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("total: ").append(total).append("\n");
		
		// A null array prints just the total line.
		if(friends != null){
			for(SearchFriendItem item:friends){
				sb.append("user_id: ").append(item.userId);
				sb.append(",user_name: ").append(item.userName);
				// Head URL goes through its getter while the other fields are read directly; both
				// give the same stored value, since the enclosing class may read the nested
				// class's fields.
				sb.append(",head_url: ").append(item.getHeadUrl());
				sb.append(",shared_friends_count: ").append(item.sharedFriendsCount);
				sb.append(",is_friend: ").append(item.isFriend);
				sb.append(",network: ").append(item.network);
				sb.append("\n");
			}
		}
		
		return sb.toString();
	}

	public static class SearchFriendItem {
		/**
		 * Package-private fields are the ones toString reads directly; the private ones are
		 * reached only through getters.
		 */
		int userId;
		String userName;
		String network;
		private String headUrl;
		int sharedFriendsCount;
		int isFriend;
		private String group;
		private String gender;
		private String status;
		private int isContact;
		
		/**
		 * Ten keys map one-to-one to the ten fields; the int parameters hold the flags and counts,
		 * the String ones the text values.
		 */
		@JsonCreator
		public SearchFriendItem(@JsonProperty("user_id") int userId,@JsonProperty("user_name") String userName,
				@JsonProperty("head_url") String headUrl,@JsonProperty("shared_friends_count") int sharedFriendsCount,
				@JsonProperty("is_friend") int isFriend,@JsonProperty("network") String network,
				@JsonProperty("group") String group,@JsonProperty("gender") String gender,
				@JsonProperty("status") String status,@JsonProperty("is_contact") int isContact){
			this.userId = userId;
			this.userName = userName;
			this.headUrl = headUrl;
			this.sharedFriendsCount = sharedFriendsCount;
			this.isFriend = isFriend;
			this.network = network;
			this.group = group;
			this.gender = gender;
			this.status = status;
			this.isContact = isContact;
		}

		/**
		 * @return 返回性别
		 */
		public String getGender() {
			return gender;
		}

		/**
		 * @return 返回组名
		 */
		public String getGroup() {
			return group;
		}

		/**
		 * @return 返回头像地址
		 */
		public String getHeadUrl() {
			return headUrl;
		}

		/**
		 * @return 返回是否是通讯录联系人
		 */
		public int getIsContact() {
			return isContact;
		}

		/**
		 * 获取是否是好友的状态
		 *
		 * @return 获取是否是好友的状态
		 */
		public int getIsFriend() {
			return isFriend;
		}

		/**
		 * @return 返回用户网络
		 */
		public String getNetwork() {
			return network;
		}

		/**
		 * 返回共同好友数量
		 *
		 * @return 返回共同好友数量
		 */
		public int getSharedFriendsCount() {
			return sharedFriendsCount;
		}

		/**
		 * @return 返回用户状态
		 */
		public String getStatus() {
			return status;
		}

		/**
		 * 返回用户的ID
		 *
		 * @return 返回用户的ID
		 */
		public int getUserId() {
			return userId;
		}

		/**
		 * 返回用户名
		 *
		 * @return 返回用户名
		 */
		public String getUserName() {
			return userName;
		}
	}
}
