/*
 * Wraps a single StatusItem. The @JsonCreator constructor takes the same ten JSON keys as
 * StatusItem's constructor and passes them straight through. Every getter and setter then
 * delegates to that inner item. The wrapper keeps no copy of its own, so its behaviour matches
 * StatusItem field for field.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetStatusResponse extends ResponseBase {

	/**
	 * Created once in the constructor and never replaced, since no setter exposes it, so it is
	 * never null afterwards and updates go through the delegating setters.
	 */
	private StatusItem status;

	@JsonCreator
	public GetStatusResponse(@JsonProperty("id") long id, @JsonProperty("user_id") long userId, @JsonProperty("time") long time, @JsonProperty("content") String content, @JsonProperty("comment_count") int commentCount, @JsonProperty("user_name") String userName, @JsonProperty("head_url") String headURL, @JsonProperty("forward_count") int forwardCount, @JsonProperty("origin") StatusItem origin, @JsonProperty("lbs_data") LBSItem lbsData) {
		// Argument order must match StatusItem's constructor exactly. Swapping two values of the
		// same type, such as commentCount and forwardCount or userName and headURL, would still
		// compile but store them in the wrong fields.
		status = new StatusItem(id, userId, time, content, commentCount, userName, headURL, forwardCount, origin, lbsData);
	}

	public int getCommentCount() {
		return status.getCommentCount();
	}

	public String getContent() {
		return status.getContent();
	}

	public int getForwardCount() {
		return status.getForwardCount();
	}

	public String getHeadURL() {
		return status.getHeadURL();
	}

	public long getId() {
		return status.getId();
	}

	public LBSItem getLBSData() {
		return status.getLBSData();
	}

	/**
	 * Returns the nested status held by the inner item, which is another StatusItem and not this
	 * response.
	 */
	public StatusItem getOrigin() {
		return status.getOrigin();
	}

	public long getTime() {
		return status.getTime();
	}

	public long getUserId() {
		return status.getUserId();
	}

	public String getUserName() {
		return status.getUserName();
	}

	public void setCommentCount(int commentCount) {
		status.setCommentCount(commentCount);
	}

	public void setContent(String content) {
		status.setContent(content);
	}

	public void setForwardCount(int forwardCount) {
		status.setForwardCount(forwardCount);
	}

	public void setHeadURL(String headURL) {
		status.setHeadURL(headURL);
	}

	public void setId(long id) {
		status.setId(id);
	}

	public void setLBSData(LBSItem lbsData) {
		status.setLBSData(lbsData);
	}

	public void setOrigin(StatusItem origin) {
		status.setOrigin(origin);
	}

	public void setTime(long time) {
		status.setTime(time);
	}

	public void setUserId(long userId) {
		status.setUserId(userId);
	}

	public void setUserName(String userName) {
		status.setUserName(userName);
	}

}
