/*
 * Maps the user.getVisitors reply. The JsonCreator constructor takes count, page_size and
 * visitor_list from their JSON keys, and each Visitor is built the same way from its eight keys.
 * The getters return the stored values, except getVisitorList, which replaces a null list with an
 * empty one. The setters let code change any field after parsing.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class GetVisitorsResponse extends ResponseBase {
	/**
	 * These three fields carry no JsonProperty annotations. They are filled only through the
	 * annotated constructor parameters below or through the setters.
	 */
	private int count;
	private int pageSize;
	private List<Visitor> visitorList;
	
	/**
	 * Each parameter is tied to its JSON key by annotation, and the key name may differ from the
	 * field name: page_size fills pageSize.
	 */
	@JsonCreator
	public GetVisitorsResponse(@JsonProperty("count") int count, 
			@JsonProperty("page_size") int pageSize,
			@JsonProperty("visitor_list") List<Visitor> visitorList){
		this.count = count;
		this.pageSize = pageSize;
		this.visitorList = visitorList;
	}
	
	public int getCount() {
		return count;
	}
	public int getPageSize() {
		return pageSize;
	}
	public List<Visitor> getVisitorList() {
		// A null list yields a new empty ArrayList on each call, so additions made to that result
		// are lost.
		if(visitorList == null){
			return new ArrayList<Visitor>();
		}
		return visitorList;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setVisitorList(List<Visitor> visitorList) {
		this.visitorList = visitorList;
	}

	public static class Visitor {
		private long userId;
		private String userName;
		/**
		 * Filled from the JSON key user_head, not a key named after the field.
		 */
		private String headUrl;
		/**
		 * Stored as the long taken from time; the code sets no unit or epoch for it.
		 */
		private long time;
		private int isOnline;
		private int gender;
		private int isFriend;
		private int shareFriendsCount;
		/**
		 * Flags such as is_online and is_friend, and gender, are kept as raw ints; no conversion
		 * happens here.
		 */
		@JsonCreator
		public Visitor(@JsonProperty("user_id") long userId,
				@JsonProperty("user_name") String userName,
				@JsonProperty("user_head") String headUrl,
				@JsonProperty("time") long time,
				@JsonProperty("is_online") int isOnline,
				@JsonProperty("gender") int gender,
				@JsonProperty("is_friend") int isFriend,
				@JsonProperty("share_friends_count") int shareFriendsCount){
			this.userId = userId;
			this.userName = userName;
			this.headUrl = headUrl;
			this.time = time;
			this.isOnline = isOnline;
			this.gender = gender;
			this.isFriend = isFriend;
			this.shareFriendsCount = shareFriendsCount;
		}
		
		public int getGender() {
			return gender;
		}
		public String getHeadUrl() {
			return headUrl;
		}
		public int getIsFriend() {
			return isFriend;
		}

		public int getIsOnline() {
			return isOnline;
		}
		public int getShareFriendsCount() {
			return shareFriendsCount;
		}

		public long getTime() {
			return time;
		}

		public long getUserId() {
			return userId;
		}
		public String getUserName() {
			return userName;
		}
		public void setGender(int gender) {
			this.gender = gender;
		}
		public void setHeadUrl(String headUrl) {
			this.headUrl = headUrl;
		}
		
		public void setIsFriend(int isFriend) {
			this.isFriend = isFriend;
		}
		public void setIsOnline(int isOnline) {
			this.isOnline = isOnline;
		}
		public void setShareFriendsCount(int shareFriendsCount) {
			this.shareFriendsCount = shareFriendsCount;
		}
		
		public void setTime(long time) {
			this.time = time;
		}
		public void setUserId(long userId) {
			this.userId = userId;
		}
		public void setUserName(String userName) {
			this.userName = userName;
		}
		/**
		 * Lists all eight fields for logging. Through string concatenation, a null userName or
		 * headUrl prints as null.
		 */
		@Override
		public String toString() {
			return "Visitor: [userId=" + userId + ", userName=" + userName
					+ ", headUrl=" + headUrl + ", time=" + time + ", isOnline="
					+ isOnline + ", gender=" + gender + ", isFriend=" + isFriend
					+ ", shareFriendsCount=" + shareFriendsCount + "]";
		}
	}
}
