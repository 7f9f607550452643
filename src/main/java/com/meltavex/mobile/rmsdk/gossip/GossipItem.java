/*
 * Holds one gossip entry decoded from JSON. The annotated constructor takes all nine keys, from id
 * and user_id through large_url, and stores them unchanged. Getters and setters expose each field,
 * and toString prints them all on one bracketed line for logging.
 */
package com.meltavex.mobile.rmsdk.gossip;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GossipItem {

	private long id;
	private long userId;
	private String userName;
	private String headURL;
	private String content;
	/**
	 * Copied as given from the time key; no unit or time zone is applied here.
	 */
	private long time;
	private int whisper;          //是否为私密留言
	private int source;           //1代表客户端
	/**
	 * Read from large_url; it is kept as a plain string, like headURL from head_url.
	 */
	private String largeURL;
	
	/**
	 * @param id 留言id
	 * @param userId 用户id
	 * @param userName 用户姓名
	 * @param headURL 用户头像
	 * @param content 留言内容
	 * @param time 留言时间
	 */
	@JsonCreator
	public GossipItem(
			@JsonProperty("id") long id,
			@JsonProperty("user_id") long userId,
			@JsonProperty("user_name") String userName,
			@JsonProperty("head_url") String headURL,
			@JsonProperty("content") String content,
			@JsonProperty("time") long time,
			@JsonProperty("whisper") int whisper,
			@JsonProperty("source") int source,
			@JsonProperty("large_url") String largeURL) {
		// No validation is done: a zero id or null strings are stored exactly as received.
		super();
		this.id = id;
		this.userId = userId;
		this.userName = userName;
		this.headURL = headURL;
		this.content = content;
		this.time = time;
		this.whisper = whisper;
		this.source = source;
		this.largeURL = largeURL;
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
	public String getLargeURL() {
		return largeURL;
	}
	public int getSource() {
		return source;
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
	public int getWhisper() {
		return whisper;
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
	public void setLargeURL(String largeURL) {
		this.largeURL = largeURL;
	}
	public void setSource(int source) {
		this.source = source;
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
	public void setWhisper(int whisper) {
		this.whisper = whisper;
	}
	@Override
	public String toString() {
		// Lists every field in declaration order, for example GossipItem [id=7, userId=3,
		// userName=..., whisper=0, source=1, largeURL=...]; a null string prints as null.
		return "GossipItem [id=" + id + ", userId=" + userId + ", userName="
				+ userName + ", headURL=" + headURL + ", content=" + content
				+ ", time=" + time + ", whisper=" + whisper + ", source="
				+ source + ", largeURL=" + largeURL + "]";
	}
	
	
}
