/*
 * Request tagged "status.removeComment" and typed to RemoveStatusCommentResponse. It names a
 * comment by its status ID plus its comment ID. The only constructor takes both required IDs, so
 * they are always set. The owner ID is optional and stays null unless setOwnerId is called.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("status.removeComment")
public class RemoveStatusCommentRequest extends RequestBase<RemoveStatusCommentResponse> {

	/**
	 * Boxed so that null can mean not given, unlike the two primitive required IDs, which always
	 * hold a value.
	 */
	@OptionalParam("owner_id")
	private Long ownerId;
	@RequiredParam("status_id")
	private long statusId;
	@RequiredParam("comment_id")
	private long commentId;

	/**
	 * @param statusId
	 *            发出的状态ID
	 * @param commentId
	 *            发送状态的评论ID
	 */
	public RemoveStatusCommentRequest(long statusId, long commentId) {
		this.statusId = statusId;
		this.commentId = commentId;
	}

	public long getCommentId() {
		return commentId;
	}

	public Long getOwnerId() {
		return ownerId;
	}

	public long getStatusId() {
		return statusId;
	}

	public void setCommentId(long commentId) {
		this.commentId = commentId;
	}

	public void setOwnerId(Long ownerId) {
		this.ownerId = ownerId;
	}

	public void setStatusId(long statusId) {
		this.statusId = statusId;
	}

}
