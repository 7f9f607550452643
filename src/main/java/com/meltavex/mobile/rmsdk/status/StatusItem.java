/*
 * Central status record. The constructor maps ten JSON keys onto fields. origin nests another
 * StatusItem and lbsData nests an LBSItem, so one status can carry a further status and a
 * location. GetStatusResponse wraps one, GetStatusListResponse holds a list of them, and
 * StatusCommentItem points to one.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class StatusItem {

	private long       id;
	private long       userId;
	private long       time;
	private String     content;
	/**
	 * Counts are kept as supplied, and nothing here keeps them in step with any actual comments or
	 * forwards.
	 */
	private int        commentCount;
	private String     userName;
	private String     headURL;
	private int        forwardCount;
	/**
	 * Same type as the enclosing class, so statuses can chain through origin to any depth; this
	 * class sets no limit.
	 */
	private StatusItem origin;
	private LBSItem    lbsData;

	@JsonCreator
	public StatusItem(@JsonProperty("id") long id, @JsonProperty("user_id") long userId, @JsonProperty("time") long time, @JsonProperty("content") String content, @JsonProperty("comment_count") int commentCount, @JsonProperty("user_name") String userName, @JsonProperty("head_url") String headURL, @JsonProperty("forward_count") int forwardCount, @JsonProperty("origin") StatusItem origin, @JsonProperty("lbs_data") LBSItem lbsData) {
		this.id = id;
		this.userId = userId;
		this.time = time;
		this.content = content;
		this.commentCount = commentCount;
		this.userName = userName;
		this.headURL = headURL;
		this.forwardCount = forwardCount;
		this.origin = origin;
		this.lbsData = lbsData;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public String getContent() {
		return content;
	}

	public int getForwardCount() {
		return forwardCount;
	}

	public String getHeadURL() {
		return headURL;
	}

	public long getId() {
		return id;
	}

	public LBSItem getLBSData() {
		return lbsData;
	}

	public StatusItem getOrigin() {
		return origin;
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

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setForwardCount(int forwardCount) {
		this.forwardCount = forwardCount;
	}

	public void setHeadURL(String headURL) {
		this.headURL = headURL;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLBSData(LBSItem lbsData) {
		this.lbsData = lbsData;
	}

	public void setOrigin(StatusItem origin) {
		this.origin = origin;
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

	/**
	 * toString calls origin's and lbsData's toString in turn. A chain built through setOrigin that
	 * loops back, for example a.setOrigin(a), would therefore recurse until a StackOverflowError.
	 */
	@Override
	public String toString() {
		return "StatusItem [id=" + id + ", userId=" + userId + ", time=" + time + ", content=" + content + ", commentCount=" + commentCount + ", userName=" + userName + ", headURL=" + headURL + ", forwardCount=" + forwardCount + ", origin=" + origin + ", lbsData=" + lbsData + "]";
	}

}
