/*
 * Parameter holder for gossip.postGossip. The user id and the text are required and set in the
 * constructor, while the reply target and the whisper flag are optional and start at zero. The
 * typed response is PostGossipResponse.
 */
package com.meltavex.mobile.rmsdk.gossip;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("gossip.postGossip")
public class PostGossipRequest extends RequestBase<PostGossipResponse> {
	
	/**
	 * Tagged with the camelCase key userId, unlike user_id in the gossip list request.
	 */
	@RequiredParam("userId")
	private long userId;
	
	@RequiredParam("content")
	private String content;
	
	/**
	 * Starts at 0L rather than null, so an unset reply target still holds a value.
	 */
	@OptionalParam("reUserId")
	private Long reUserId = 0L;
	
	/**
	 * Starts at 0; the constructor leaves it alone, so only setIsWhisper changes it.
	 */
	@OptionalParam("isWhisper")
	private Integer isWhisper = 0;

	/**
	 * 构造函数
	 * 
	 * @param userId
	 *            回复的留言所属用户的id
	 * @param content
	 *            发表留言内容
	 */
	public PostGossipRequest(long userId, String content) {
		super();
		this.userId = userId;
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public Integer getIsWhisper() {
		return isWhisper;
	}

	public Long getReUserId() {
		return reUserId;
	}

	public long getUserId() {
		return userId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setIsWhisper(Integer isWhisper) {
		this.isWhisper = isWhisper;
	}

	public void setReUserId(Long reUserId) {
		this.reUserId = reUserId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
	
}
