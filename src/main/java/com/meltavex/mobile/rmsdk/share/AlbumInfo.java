/*
 * Holds the album block of a get.share result. The @JsonCreator constructor receives each value
 * under the key named by its @JsonProperty and copies it into a field. The getters return those
 * values unchanged. There are no setters, but the fields are package-private and not final, so
 * classes in this package can still change them after construction.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * get.share方法的返回结果中的album info字段表示分享图片所属相册的相关信息
 */

public class AlbumInfo {

	int id;
	String img;
	String title;
	/**
	 * Both timestamps are kept as long and returned as received; nothing here converts or checks
	 * their units.
	 */
	long createTime;
	long uploadTime;
	String description;
	String location;
	int size;
	int visible;
	int commentCount;
	int userId;
	int albumType;
	/**
	 * hasPassword and visible are raw ints, not booleans, and their getters return them as is.
	 */
	int hasPassword;
	String userName;

	/**
	 * The annotation string, not the Java parameter name, decides which key is read, so
	 * create_time fills createTime and has_password fills hasPassword.
	 */
	@JsonCreator
	public AlbumInfo(@JsonProperty("id") int id,
			@JsonProperty("img") String img,
			@JsonProperty("title") String title,
			@JsonProperty("create_time") long createTime,
			@JsonProperty("upload_time") long uploadTime,
			@JsonProperty("description") String description,
			@JsonProperty("location") String location,
			@JsonProperty("size") int size,
			@JsonProperty("visible") int visible,
			@JsonProperty("comment_count") int commentCount,
			@JsonProperty("user_id") int userId,
			@JsonProperty("album_type") int albumType,
			@JsonProperty("has_password") int hasPassword,
			@JsonProperty("user_name") String userName) {
		this.id = id;
		this.img = img;
		this.title = title;
		this.createTime = createTime;
		this.uploadTime = uploadTime;
		this.description = description;
		this.location = location;
		this.size = size;
		this.visible = visible;
		this.commentCount = commentCount;
		this.userId = userId;
		this.albumType = albumType;
		this.hasPassword = hasPassword;
		this.userName = userName;
	}

	/**
	 * 获取相册类型
	 * 
	 * @return
	 */
	public int getAlbumType() {
		return albumType;
	}

	/**
	 * 获取该相册的总评论数
	 * 
	 * @return
	 */
	public int getCommentCount() {
		return commentCount;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getDescription() {
		return description;
	}

	public int getHasPassword() {
		return hasPassword;
	}

	public int getId() {
		return id;
	}

	/**
	 * 相册封面图片
	 * 
	 * @return
	 */
	public String getImg() {
		return img;
	}

	/**
	 * 获取拍摄地点
	 * 
	 * @return
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * 返回图片总数
	 * 
	 * @return
	 */
	public int getSize() {
		return size;
	}

	public String getTitle() {
		return title;
	}

	public long getUploadTime() {
		return uploadTime;
	}

	/**
	 * 获取该相册所有者的人人id
	 * 
	 * @return
	 */
	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public int getVisible() {
		return visible;
	}
}
