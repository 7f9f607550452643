/*
 * One comment on a status. It records the author's ID, name and head URL, the comment's ID, text
 * and time, and the commented StatusItem. The @JsonCreator constructor reads all of these from
 * JSON, and each field has a plain getter and setter.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class StatusCommentItem extends ResponseBase {

	private long id;
	private long userId;
	private String userName;
	private String headURL;
	private String content;
	private long time;
	/**
	 * The status this comment refers to, read from the "status" key as a full StatusItem, which
	 * can itself nest an origin and location.
	 */
	private StatusItem status;

	/**
	 * Direct callers must follow this parameter order, which differs from StatusItem's: here
	 * userName and headURL come before content, and time comes after content.
	 */
	@JsonCreator
	public StatusCommentItem(@JsonProperty("id") long id, @JsonProperty("user_id") long userId, @JsonProperty("user_name") String userName, @JsonProperty("head_url") String headURL, @JsonProperty("content") String content, @JsonProperty("time") long time, @JsonProperty("status") StatusItem status) {
		this.id = id;
		this.userId = userId;
		this.userName = userName;
		this.headURL = headURL;
		this.content = content;
		this.time = time;
		this.status = status;
	}

	public String getContent() {
		return content;
	}

	public String getHeadURL() {
		return headURL;
	}

	public long getId() {
		return id;
	}

	public StatusItem getStatus() {
		return status;
	}

	public long getTime() {
		return time;
	}

	public long getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setHeadURL(String headURL) {
		this.headURL = headURL;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setStatus(StatusItem status) {
		this.status = status;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
