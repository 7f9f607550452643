/*
 * Describes one friend read from JSON with id, name and tiny_url keys; it is the element type of
 * the friend arrays in AppInfoFriendsList and GetFriendsInAppResponse.
 */
package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class FriendDetailInfo {
	
	private int id ;
	private String name;
	private String tinyUrl;
	
	/**
	 * Stores the three values as given. The id is a primitive int, so it always has a number once
	 * the object exists.
	 */
	@JsonCreator
    public FriendDetailInfo(
            @JsonProperty("id") int id,
            @JsonProperty("name") String name,
            @JsonProperty("tiny_url") String tinyUrl) {
		this.id = id;
		this.name = name;
		this.tinyUrl = tinyUrl;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTinyUrl() {
		return tinyUrl;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTinyUrl(String tinyUrl) {
		this.tinyUrl = tinyUrl;
	}
	
	
}
