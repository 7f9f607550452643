/*
 * Builds a friends.search call: a required name plus paging and four optional 0/1 flags choosing
 * which extra per-user fields the reply carries. The constructor fills every optional value, so
 * none starts out null. Setters store what they get, including null, with no range check.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("friends.search")
public class SearchRequest extends RequestBase<SearchResponse> {
	
	@RequiredParam("name")
	private String name;
	
	@OptionalParam("page")
	private Integer page;
	
	/**
	 * This key is "page_size" with an underscore, while the flag keys below are camelCase.
	 */
	@OptionalParam("page_size")
	private Integer pageSize;
	
	@OptionalParam("hasSharedFriendsCount")
	private Integer hasSharedFriendsCount;
	
	@OptionalParam("hasIsFriend")
	private Integer hasIsFriend;
	
	@OptionalParam("hasNetwork")
	private Integer hasNetwork;
	
	@OptionalParam("hasGender")
	private Integer hasGender;

	/**
	 * Defaults are page 1, page_size 10 and every flag 0, so a request built with only a name asks
	 * for the first ten matches and no extra fields.
	 */
	public SearchRequest(String name){
		page = 1;
		pageSize = 10;
		hasSharedFriendsCount = 0;
		hasIsFriend = 0;
		hasNetwork = 0;
		hasGender = 0;
				
		// The name is stored as given, without a check for null or empty text.
		this.name = name;
	}
	
	/**
	 * 返回是否返回性别，1代表返回，0代表不返回
	 *
	 * @return 返回是否返回性别，1代表返回，0代表不返回
	 */
	public Integer getHasGender() {
		return hasGender;
	}

	/**
	 * 返回是否返回是否是好友，1代表返回，0代表不返回
	 *
	 * @return 返回是否返回是否是好友，1代表返回，0代表不返回
	 */
	public Integer getHasIsFriend() {
		return hasIsFriend;
	}

	/**
	 * 返回是否返回network，1代表返回，0代表不返回
	 *
	 * @return 返回是否返回network，1代表返回，0代表不返回
	 */
	public Integer getHasNetwork() {
		return hasNetwork;
	}

	/**
	 * 返回是否返回共同好友数，1代表返回，0代表不返回
	 *
	 * @return 返回是否返回共同好友数，1代表返回，0代表不返回
	 */
	public Integer getHasSharedFriendsCount() {
		return hasSharedFriendsCount;
	}

	/**
	 * 返回查询的姓名
	 *
	 * @return 返回查询的姓名
	 */
	public String getName() {
		return name;
	}

	/**
	 * 返回分页的页码
	 *
	 * @return 返回分页的页码
	 */
	public Integer getPage() {
		return page;
	}

	/**
	 * 返回分页的每页大小
	 *
	 * @return 返回分页的每页大小
	 */
	public Integer getPageSize() {
		return pageSize;
	}

	/**
	 * 设置是否返回性别，1代表返回，0代表不返回
	 *
	 * @param hasGender 是否返回性别，1代表返回，0代表不返回
	 */
	public void setHasGender(Integer hasGender) {
		this.hasGender = hasGender;
	}

	/**
	 * 设置是否返回是否是好友，1代表返回，0代表不返回
	 *
	 * @param hasIsFriend 是否返回是否是好友，1代表返回，0代表不返回
	 */
	public void setHasIsFriend(Integer hasIsFriend) {
		this.hasIsFriend = hasIsFriend;
	}

	/**
	 * 设置是否返回network，1代表返回，0代表不返回
	 *
	 * @param hasNetwork 是否返回network，1代表返回，0代表不返回
	 */
	public void setHasNetwork(Integer hasNetwork) {
		this.hasNetwork = hasNetwork;
	}

	/**
	 * 设置是否返回共同好友数，1代表返回，0代表不返回
	 *
	 * @param hasSharedFriendsCount 是否返回共同好友数，1代表返回，0代表不返回
	 */
	public void setHasSharedFriendsCount(Integer hasSharedFriendsCount) {
		this.hasSharedFriendsCount = hasSharedFriendsCount;
	}

	/**
	 * 设置查询的姓名
	 *
	 * @param name 查询的姓名
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 设置分页的页码
	 *
	 * @param page 分页的页码
	 */
	public void setPage(Integer page) {
		this.page = page;
	}

	/**
	 * 设置分页的每页大小
	 *
	 * @param pageSize 分页的每页大小
	 */
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
}
