/*
 * Describes a blog.addComment call that posts content as a comment on the blog entry given by id,
 * together with a user id, with AddBlogCommentResponse as the reply type. The constructor fills
 * the three required values; replying to an existing comment means setting rid and type
 * afterwards.
 */
package com.meltavex.mobile.rmsdk.blog;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("blog.addComment")
public class AddBlogCommentRequest extends RequestBase<AddBlogCommentResponse> {
	@RequiredParam("id")
	private long id;
	@RequiredParam("content")
	private String content;
	@RequiredParam("user_id")
	private long userId;
	/**
	 * Both optional fields are boxed, so they stay null until their setters run, unlike the
	 * primitive required fields, which always hold a number.
	 */
	@OptionalParam("rid")// 回复某条评论的ID
	private Long rid;
	@OptionalParam("type")// 回复针对的类型
	private Integer type;

	public AddBlogCommentRequest(long id, String content, long userId) {
		super();
		this.id = id;
		this.content = content;
		this.userId = userId;
	}

	public String getContent() {
		return content;
	}

	public long getId() {
		return id;
	}

	public Long getRid() {
		return rid;
	}

	public Integer getType() {
		return type;
	}

	public long getUserId() {
		return userId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setRid(Long rid) {
		this.rid = rid;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

}
