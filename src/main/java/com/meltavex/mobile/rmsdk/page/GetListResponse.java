/*
 * Holds the decoded reply to a page-list call: a count, the page size and an array of page
 * entries. Each PageResponse is built from eight tagged keys through its JSON-creator constructor,
 * and the outer constructor receives the finished array under page_list. Every field also has a
 * setter, so a response can still be changed after it is built.
 */
package com.meltavex.mobile.rmsdk.page;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetListResponse extends ResponseBase{

	/**
	 * 公共主页的信息
	 */
	public static class PageResponse {
		
		private int id;
		private String pageName;
		private String headUrl;
		private String desc;
		private String classification;
		private int fansCount;
		private int isFan;// 判断当前用户是否是粉丝 0为不是粉丝，1为是粉丝
		private int isChecked;// 审核状态 0：未审核，1：审核未通过，2：审核通过
		
		/**
		 * Arguments map one to one onto fields in the order id, page_name, head_url, desc,
		 * classification, fans_count, is_fan, is_checked. The flag values are stored as plain ints
		 * with no check, so nothing here rejects codes outside the ranges noted on the fields.
		 */
		@JsonCreator
		public PageResponse(@JsonProperty("id") int id, @JsonProperty("page_name") String pageName, 
				@JsonProperty("head_url") String headUrl, 	@JsonProperty("desc") String desc, 
				@JsonProperty("classification") String classification, 
				@JsonProperty("fans_count") int fansCount, 
				@JsonProperty("is_fan") int isFan, 
				@JsonProperty("is_checked") int isChecked) {
			super();
			this.id = id;
			this.pageName = pageName;
			this.headUrl = headUrl;
			this.desc = desc;
			this.classification = classification;
			this.fansCount = fansCount;
			this.isFan = isFan;
			this.isChecked = isChecked;
		}
		
		public String getClassification() {
			return classification;
		}
		public String getDesc() {
			return desc;
		}
		public int getFansCount() {
			return fansCount;
		}
		public String getHeadUrl() {
			return headUrl;
		}
		public int getId() {
			return id;
		}
		public int getIsChecked() {
			return isChecked;
		}
		public int getIsFan() {
			return isFan;
		}
		public String getPageName() {
			return pageName;
		}
		public void setClassification(String classification) {
			this.classification = classification;
		}
		public void setDesc(String desc) {
			this.desc = desc;
		}
		public void setFansCount(int fansCount) {
			this.fansCount = fansCount;
		}
		public void setHeadUrl(String headUrl) {
			this.headUrl = headUrl;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setIsChecked(int isChecked) {
			this.isChecked = isChecked;
		}
		public void setIsFan(int isFan) {
			this.isFan = isFan;
		}
		public void setPageName(String pageName) {
			this.pageName = pageName;
		}
		
	}
	
	/**
	 * 当前获取到的公共主页的数量
	 */
	private int count;
	
	/**
	 * 每页返回结果的数量
	 */
	private int pageSize;
	
	/**
	 * 公共主页的信息
	 */
	private PageResponse[] pageResponseList;

	/**
	 * 
	 * @param count 当前请求到的公共主页的数量
	 * @param pageSize 每页返回结果的数量
	 * @param pageList 公共主页的信息
	 */
	@JsonCreator
	public GetListResponse(@JsonProperty("count") int count, @JsonProperty("page_size") int pageSize, @JsonProperty("page_list") PageResponse[] pageList) {
		// Unlike the search and fans replies, this one stores an array, so the number of entries
		// is fixed once built, and a null page_list leaves the field null.
		super();
		this.count = count;
		this.pageSize = pageSize;
		this.pageResponseList = pageList;
	}
	
	public int getCount() {
		return count;
	}
	
	/**
	 * Returns the stored array itself, so writing into its slots changes this response.
	 */
	public PageResponse[] getPageResponseList() {
		return pageResponseList;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setPageResponseList(PageResponse[] pageResponseList) {
		this.pageResponseList = pageResponseList;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	
}
