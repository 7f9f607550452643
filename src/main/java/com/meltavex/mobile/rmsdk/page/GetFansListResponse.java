/*
 * Holds the decoded reply to a fans-list call: a total count, the page size, and a list of per-fan
 * entries. Each FansResponse is built by its own JSON-creator constructor from the user_id,
 * user_name and head_url keys, and the outer constructor receives the finished entries under
 * fans_list.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.ArrayList;

public class GetFansListResponse extends ResponseBase{

	/**
	 * 粉丝的信息
	 */
	public static class FansResponse {
		
		/**
		 * 用户ID
		 */
		private int userId;
		
		/**
		 * 用户名字
		 */
		private String userName;
		
		/**
		 * 用户头像URL
		 */
		private String headUrl;
		
		/**
		 * userId is held as an int, while the request classes carry ids as long, so a user id
		 * above the int range cannot be represented in this entry.
		 */
		@JsonCreator
		public FansResponse(@JsonProperty("user_id") int userId, @JsonProperty("user_name") String userName, @JsonProperty("head_url") String headUrl) {
			super();
			this.userId = userId;
			this.userName = userName;
			this.headUrl = headUrl;
		}

		public String getHeadUrl() {
			return headUrl;
		}

		public int getUserId() {
			return userId;
		}

		public String getUserName() {
			return userName;
		}

		public void setHeadUrl(String headUrl) {
			this.headUrl = headUrl;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}	
		
	}

	/**
	 * 用户列表总数
	 */
	private int count;
	
	/**
	 * 每页返回结果的数量
	 */
	private int pageSize;
	
	/**
	 * 粉丝信息
	 */
	private ArrayList<FansResponse> fansResponseList;
	
	
	/**
	 * 
	 * @param count 用户列表总数
	 * @param pageSize 每页返回的结果数量
	 * @param fansResponseList 粉丝信息
	 */
	@JsonCreator
	public GetFansListResponse(@JsonProperty("count") int count, @JsonProperty("page_size") int pageSize, @JsonProperty("fans_list") ArrayList<FansResponse> fansResponseList) {
		super();
		this.count = count;
		this.pageSize = pageSize;
		this.fansResponseList = fansResponseList;
	}

	public int getCount() {
		return count;
	}

	/**
	 * Returns the stored list itself rather than a copy, so a caller's changes to it show up in
	 * this response, and it is null if the constructor got null.
	 */
	public ArrayList<FansResponse> getFansResponseList() {
		return fansResponseList;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setFansResponseList(ArrayList<FansResponse> fansResponseList) {
		this.fansResponseList = fansResponseList;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	@Override
	public String toString() {
		// The list part prints through ArrayList.toString, and because FansResponse has no
		// toString of its own, each entry appears only as Object's default text.
		return "GetFansListResponse [count=" + count + ", pageSize=" + pageSize
				+ ", fansResponseList=" + fansResponseList + "]";
	}


	
	
}
