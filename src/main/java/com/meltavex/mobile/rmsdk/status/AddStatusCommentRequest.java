/*
 * Describes a status.addComment call. The three required parameters come in through the
 * constructor, while the optional rid stays null unless setReplierId is called. Each field's
 * annotation gives the name it is sent under.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * status.addComment方法的请求体
 */
@RestMethodName("status.addComment")
public class AddStatusCommentRequest extends
		RequestBase<AddStatusCommentResponse> {

	@RequiredParam("content")
	private String content;

	@RequiredParam("owner_id")
	private long ownerId;

	/**
	 * Long, not long, so an unset replier can stay null.
	 */
	@OptionalParam("rid")
	private Long replierId;

	@RequiredParam("status_id")
	private long statusId;

	/**
	 * 初始化请求体，同时设置请求所需参数
	 * 
	 * @param ownerId
	 * @param content
	 * @param statusId
	 */
	public AddStatusCommentRequest(long ownerId, String content, long statusId) {
		// Values go through the public setters rather than straight into fields, so a subclass
		// overriding a setter also affects construction. The three calls are independent, and
		// their order does not matter.
		this.setOwnerId(ownerId);
		this.setContent(content);
		this.setStatusId(statusId);
	}

	public String getContent() {
		return content;
	}

	public long getOwnerId() {
		return ownerId;
	}

	public Long getReplierId() {
		return replierId;
	}

	public long getStatusId() {
		return statusId;
	}

	/**
	 * 设置评论内容
	 * 
	 * @param content
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * 设置评论所属状态的用户id
	 * 
	 * @param ownerId
	 */
	public void setOwnerId(long ownerId) {
		this.ownerId = ownerId;
	}

	/**
	 * 设置被回复用户的id
	 * 
	 * @param replierId
	 */
	public void setReplierId(Long replierId) {
		this.replierId = replierId;
	}

	/**
	 * 设置被评论状态的id
	 * 
	 * @param statusId
	 */
	public void setStatusId(long statusId) {
		this.statusId = statusId;
	}
}
