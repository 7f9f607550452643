/*
 * Carries the blog block of a get.share result. The @JsonCreator constructor takes each value from
 * the key named in its @JsonProperty and stores it, and read-only getters return it. Nothing is
 * checked or converted on the way in.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * get.share方法的返回结果的blog info字段表示分享的日志的相关信息
 */
public class BlogInfo {

	/**
	 * The blog id is a long but userId is an int; a value above Integer.MAX_VALUE fits the first
	 * and not the second.
	 */
	private long id;// long 日志id
	private int userId;// int 日志所有者id
	private String userName;// string 日志所有者姓名
	private String headUrl;// string 日志所有者的头像
	private long time;// long 日志创建时间
	private String title;// string 日志标题
	private String content;// string 日志正文内容
	private int viewCount;// int 访问量
	private int commentCount;// int 评论数
	private int visible;// int 是否可见
	private int shareCount;// int 分享数

	/**
	 * Annotations bind keys such as head_url and share_count to headUrl and shareCount; the Java
	 * parameter names play no part in matching.
	 */
	@JsonCreator
	public BlogInfo(@JsonProperty("id") long id,
			@JsonProperty("user_id") int userId,
			@JsonProperty("user_name") String userName,
			@JsonProperty("head_url") String headUrl,
			@JsonProperty("time") long time,
			@JsonProperty("title") String title,
			@JsonProperty("content") String content,
			@JsonProperty("view_count") int viewCount,
			@JsonProperty("comment_count") int commentCount,
			@JsonProperty("visible") int visible,
			@JsonProperty("share_count") int shareCount) {
		this.id = id;
		this.userId = userId;
		this.userName = userName;
		this.headUrl = headUrl;
		this.time = time;
		this.title = title;
		this.content = content;
		this.viewCount = viewCount;
		this.commentCount = commentCount;
		this.visible = visible;
		this.shareCount = shareCount;
	}

	/**
	 * 获取评论数
	 * 
	 * @return
	 */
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

	public long getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public int getUserId() {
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
}
