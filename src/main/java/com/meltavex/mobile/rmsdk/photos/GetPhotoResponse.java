/*
 * Holds the details of one photo returned by photos.get, with each field bound to a snake_case
 * JSON key by its JsonProperty annotation. It has no JsonCreator constructor, so its values come
 * only through the annotated fields or the setters. toString prints every field.
 */
package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 
 * @Description: 获取一张照片详细信息响应类
 * 
 */
public class GetPhotoResponse extends ResponseBase {

	@JsonProperty("album_id")
	private long albumId;

	@JsonProperty("album_name")
	private String albumName;

	@JsonProperty("caption")
	private String caption;

	/**
	 * commentCount and viewCount are taken as given in the JSON, not computed here.
	 */
	@JsonProperty("comment_count")
	private int commentCount;

	@JsonProperty("id")
	private long id;

	/**
	 * Image addresses are stored as plain strings, with no parsing or checks.
	 */
	@JsonProperty("img_head")
	private String imgHead;

	@JsonProperty("img_large")
	private String imgLarge;

	/**
	 * Kept as the raw long from JSON, and no unit conversion is applied.
	 */
	@JsonProperty("time")
	private long time;

	@JsonProperty("user_id")
	private long userId;

	@JsonProperty("user_name")
	private String userName;

	@JsonProperty("view_count")
	private int viewCount;

	public long getAlbumId() {
		return albumId;
	}

	public String getAlbumName() {
		return albumName;
	}

	public String getCaption() {
		return caption;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public long getId() {
		return id;
	}

	public String getImgHead() {
		return imgHead;
	}

	public String getImgLarge() {
		return imgLarge;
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

	public int getViewCount() {
		return viewCount;
	}

	public void setAlbumId(long albumId) {
		this.albumId = albumId;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setImgHead(String imgHead) {
		this.imgHead = imgHead;
	}

	public void setImgLarge(String imgLarge) {
		this.imgLarge = imgLarge;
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

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}
	
	/**
	 * Lists all eleven fields, labelled Photo rather than with the class name.
	 */
	@Override
	public String toString() {
		return "Photo [id=" + id + ", albumId=" + albumId + ", userId="
				+ userId + ", userName=" + userName + ", imgHead=" + imgHead
				+ ", imgLarge=" + imgLarge + ", caption=" + caption + ", time="
				+ time + ", viewCount=" + viewCount + ", commentCount="
				+ commentCount + ", albumName=" + albumName + "]";
	}

}
