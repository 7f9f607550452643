/*
 * Holds one person entry from a friend-list reply: a numeric user id, a display name, an avatar
 * address and a network label. Instances are built through the @JsonCreator constructor, which
 * reads the keys user_id, user_name, head_url and network, and the setters allow later edits.
 */
package com.meltavex.mobile.rmsdk.at;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class FriendItem {
	private long userId;
	private String userName;
	private String headURL;
	/**
	 * The empty-string default never survives construction, because the only constructor always
	 * assigns network, possibly with null.
	 */
	private String network="";
	@JsonCreator
	public FriendItem(@JsonProperty("user_id")long userId, @JsonProperty("user_name")String userName,
			@JsonProperty("head_url")String headURL,@JsonProperty("network") String network) {
		super();
		this.userId = userId;
		this.userName = userName;
		this.headURL = headURL;
		this.network = network;
	}
	
	public String getHeadURL() {
		return headURL;
	}
	public String getNetwork() {
		return network;
	}
	public long getUserId() {
		return userId;
	}
	public String getUserName() {
		return userName;
	}
	public void setHeadURL(String headURL) {
		this.headURL = headURL;
	}
	public void setNetwork(String network) {
		this.network = network;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	@Override
	public String toString() {
		return "FriendItem [userId=" + userId + ", userName=" + userName
				+ ", headURL=" + headURL + ", network=" + network + "]";
	}
	
}
