/*
 * Holds one blog entry returned by blog.get: ids, author name and avatar, title, content, time,
 * share, comment and view counts, and a visibility value. Unlike the other responses here, the
 * JSON keys are tagged on the fields rather than on a @JsonCreator constructor, and the class
 * relies on the implicit no-argument constructor.
 */
package com.meltavex.mobile.rmsdk.blog;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetBlogResponse  extends ResponseBase{
	/**
	 * No field has an initializer, so before any setter or JSON fill the numbers are 0 and the
	 * strings are null.
	 */
	@JsonProperty("id")
	private long id;
	@JsonProperty("user_id")
	private long userId;
	@JsonProperty("user_name")
	private String userName;
	@JsonProperty("title")
	private String title;
	@JsonProperty("share_count")
	private int shareCount;
	@JsonProperty("content")
	private String content;
	/**
	 * The time is kept as the raw string and is not parsed into a date type.
	 */
	@JsonProperty("time")	
	private String time;
	@JsonProperty("comment_count")
	private int commentCount;
	@JsonProperty("view_count")
	private int viewCount;
	@JsonProperty("visible")
	private int visible;
	@JsonProperty("head_url")
	private String headUrl;
	public int getCommentCount() {
		return commentCount;
	}
	public String getContent() {
		return content;
	}
	public String getHeadUrl() {
		return headUrl;
	}
	public long getId() {
		return id;
	}
	public int getShareCount() {
		return shareCount;
	}
	public String getTime() {
		return time;
	}
	public String getTitle() {
		return title;
	}
	public long getUserId() {
		return userId;
	}
	public String getUserName() {
		return userName;
	}
	public int getViewCount() {
		return viewCount;
	}
	public int getVisible() {
		return visible;
	}
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}
	public void setVisible(int visible) {
		this.visible = visible;
	}
	
}
