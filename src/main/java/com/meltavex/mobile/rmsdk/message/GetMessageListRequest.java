/*
 * Parameter holder for message.getList, with no required fields and a no-argument constructor.
 * Page, page size and box start at 1, 10 and 1, while the two filter flags stay null until set.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("message.getList")
public class GetMessageListRequest extends RequestBase<GetMessageListResponse> {

	@OptionalParam("page")
	private Integer page = 1;

	@OptionalParam("page_size")
	private Integer pageSize = 10;

	/**
	 * Defaults to box 1, the same default GetReplyRequest uses for its box.
	 */
	@OptionalParam("box")
	private Integer box = 1;

	@OptionalParam("exclude_list")
	private Integer excludeList; // 是否排除掉系统通知 1 代表排除掉

	@OptionalParam("del_news")
	private Integer delNews; // 1 代表排除掉被标记为已删除的消息

	public Integer getBox() {
		return box;
	}

	public Integer getDelNews() {
		return delNews;
	}

	public Integer getExcludeList() {
		return excludeList;
	}

	public Integer getPage() {
		return page;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setBox(Integer box) {
		this.box = box;
	}

	public void setDelNews(Integer delNews) {
		this.delNews = delNews;
	}

	public void setExcludeList(Integer excludeList) {
		this.excludeList = excludeList;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

}
