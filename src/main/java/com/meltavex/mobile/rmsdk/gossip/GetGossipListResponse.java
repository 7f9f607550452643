/*
 * Result of the gossip list call, built by the JSON layer through the annotated constructor, which
 * maps count, page_size, has_more and gossip_list onto fields. Setters let each value be replaced
 * afterwards.
 */
package com.meltavex.mobile.rmsdk.gossip;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.List;

public class GetGossipListResponse extends ResponseBase{
	
	private int count;
	private int pageSize;
	/**
	 * Kept as the raw integer from has_more, not converted to a boolean, so callers compare it
	 * themselves.
	 */
	private int hasMore;
	/**
	 * Stores the passed list reference directly, so later changes to that list show up here too.
	 */
	private List<GossipItem> gossipList;
	
	/**
	 * @param count 总共有多少条留言
	 * @param pageSize 一页展示留言的条数
	 * @param hasMore 是否有更多
	 * @param resultList 留言列表
	 */
	@JsonCreator
	public GetGossipListResponse(
			@JsonProperty("count") int count,
			@JsonProperty("page_size") int pageSize,
			@JsonProperty("has_more") int hasMore,
			@JsonProperty("gossip_list") List<GossipItem> resultList) {
		super();
		this.count = count;
		this.pageSize = pageSize;
		this.hasMore = hasMore;
		this.gossipList = resultList;
	}

	public int getCount() {
		return count;
	}

	public List<GossipItem> getGossipList() {
		return gossipList;
	}

	public int getHasMore() {
		return hasMore;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setGossipList(List<GossipItem> resultList) {
		this.gossipList = resultList;
	}

	public void setHasMore(int hasMore) {
		this.hasMore = hasMore;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}


}
