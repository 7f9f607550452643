/*
 * Holds the decoded result of the shared-friends call: a count plus an array of friend entries,
 * both filled through annotated constructors that name the JSON keys "count" and "friend_list".
 * The nested item class keeps one friend's id, name, gender, vip and online flags, wap-online
 * flag, group, head image URL and network. getTotal hands back the count and getFriends the array,
 * and toString prints both for debugging.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetSharedFriendsResponse extends ResponseBase {
	private int count;	
	/**
	 * Kept apart from count, so count is not derived from friendList.length and the two can
	 * differ.
	 */
	private SharedFriendItem[] friendList;				
	
	@JsonCreator
	public GetSharedFriendsResponse(@JsonProperty("count") int count,@JsonProperty("friend_list") SharedFriendItem[] friendList){
		this.friendList = friendList;
		this.count = count;
	}
	public SharedFriendItem[] getFriends() {
		return friendList;
	}
	
	public int getTotal() {
		return count;
	}	

	@Override
	public String toString() {
		// Output is one "count:" line followed by one line per item, so a count of 2 with two
		// items gives three lines.
		StringBuilder sb = new StringBuilder();
		sb.append("count: ").append(count).append("\n");
		// A null array is skipped, leaving only the count line.
		if(friendList != null){
			for (SharedFriendItem item : friendList) {
				// Item fields are read directly because they are package-private; wap_online and
				// network are not printed.
				sb.append("user_id:").append(item.userId);
				sb.append(",user_name:").append(item.userName);
				sb.append(",gender: ").append(item.gender);
				sb.append(",vip: ").append(item.vip);
				sb.append(",online: ").append(item.online);
				sb.append(",group: ").append(item.group);
				sb.append(",header_url: ").append(item.headUrl);
				sb.append("\n");
			}
		}
		return sb.toString();
	}

	/**
	 * Static, so instances are built from JSON without an outer response object.
	 */
	public static class SharedFriendItem {
		int userId;
		String userName;
		String gender;
		int vip;
		int online; 
		private int wap_online; 

		String group;
		String headUrl;
		private String network;
		
		@JsonCreator
		public SharedFriendItem(@JsonProperty("user_id") int userId,@JsonProperty("user_name") String userName,@JsonProperty("gender") String gender,
				@JsonProperty("vip") int vip,@JsonProperty("online") int online,@JsonProperty("wap_online") int wap_online,
				@JsonProperty("group") String group,@JsonProperty("head_url") String headUrl,@JsonProperty("network") String network){
			
			this.userId = userId;
			this.userName = userName;
			this.gender = gender;
			this.vip = vip;
			this.online = online;
			this.wap_online = wap_online;
			this.group = group;
			this.headUrl = headUrl;
			this.network = network;
		}

		/**
		 * 返回性别
		 *
		 * @return 返回性别
		 */
		public String getGender() {
			return gender;
		}

		/**
		 * 返回所属组
		 *
		 * @return 返回所属组
		 */
		public String getGroup() {
			return group;
		}

		/**
		 * 返回头像地址
		 *
		 * @return 返回头像地址
		 */
		public String getHeadUrl() {
			return headUrl;
		}

		public String getNetwork() {
			return network;
		}

		/**
		 * 返回是否在线，0：不在线，1：在线
		 *
		 * @return 返回是否在线，0：不在线，1：在线
		 */
		public int getOnline() {
			return online;
		}

		/**
		 * 返回用户id
		 *
		 * @return 返回用户id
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

		/**
		 * 返回是否是vip，1:是，0：不是
		 *
		 * @return 返回是否是vip，1:是，0：不是
		 */
		public int getVip() {
			return vip;
		}

		public int getWapOnline() {
			return wap_online;
		}
	}
	
}
