/*
 * Models the whole get.share result. Beside its own scalar fields it nests a Photo, a BlogInfo and
 * an AlbumInfo, which reach the @JsonCreator constructor already built from the photo_info,
 * blog_info and album_info keys. It extends ResponseBase like the other response types here, and
 * its getters return the stored scalars unchanged. toString joins a subset of those scalars into
 * one line of text.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;
import com.meltavex.mobile.rmsdk.photos.Photo;

/**
 * get.share方法的返回结果
 */
public class GetShareResponse extends ResponseBase {

	long id;
	int type;
	/**
	 * time is the numeric timestamp and strTime a separate text form from the str_time key;
	 * neither is derived from the other here.
	 */
	long time;
	String strTime;
	long sourceId;
	int userId;
	String userName;
	int sourceOwnerId;
	String sourceOwnerName;
	int commentCount;
	String title;
	String description;
	/**
	 * photo is a plain string from the photo key, distinct from photoInfo, the structured Photo
	 * object from photo_info.
	 */
	String photo;
	String url;

	int shareCount;
	int viewCount;
	String headUrl;
	Photo photoInfo;
	BlogInfo blogInfo;
	AlbumInfo albumInfo;

	/**
	 * Parameter order is not the field order: user_id comes second, and share_count and view_count
	 * sit before title. Any direct call must follow this signature, not the field list.
	 */
	@JsonCreator
	public GetShareResponse(@JsonProperty("id") long id,
			@JsonProperty("user_id") int userId,
			@JsonProperty("type") int type, @JsonProperty("time") long time,
			@JsonProperty("str_time") String strTime,
			@JsonProperty("source_id") long sourceId,
			@JsonProperty("user_name") String userName,
			@JsonProperty("source_owner_id") int sourceOwnerId,
			@JsonProperty("source_owner_name") String sourceOwnerName,
			@JsonProperty("comment_count") int commentCount,
			@JsonProperty("share_count") int shareCount,
			@JsonProperty("view_count") int viewCount,
			@JsonProperty("title") String title,
			@JsonProperty("description") String description,
			@JsonProperty("photo") String photo,
			@JsonProperty("url") String url,
			@JsonProperty("head_url") String headUrl,
			@JsonProperty("photo_info") Photo photoInfo,
			@JsonProperty("blog_info") BlogInfo blogInfo,
			@JsonProperty("album_info") AlbumInfo albumInfo) {
		this.id = id;
		this.type = type;
		this.time = time;
		this.strTime = strTime;
		this.sourceId = sourceId;
		this.userId = userId;
		this.userName = userName;
		this.sourceOwnerId = sourceOwnerId;
		this.sourceOwnerName = sourceOwnerName;
		this.commentCount = commentCount;
		this.shareCount = shareCount;
		this.viewCount = viewCount;
		this.title = title;
		this.description = description;
		this.photo = photo;
		this.url = url;
		this.headUrl = headUrl;
		this.photoInfo = photoInfo;
		this.blogInfo = blogInfo;
		this.albumInfo = albumInfo;
	}

	/**
	 * 获取评论数量
	 * 
	 * @return
	 */
	public int getCommentCount() {
		return commentCount;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * 分享缩略图
	 * 
	 * @return
	 */
	public String getHeadUrl() {
		return headUrl;
	}

	public long getId() {
		return id;
	}

	public String getPhoto() {
		return photo;
	}

	public long getSourceId() {
		return sourceId;
	}

	/**
	 * 源分享用户id
	 * 
	 * @return
	 */
	public int getSourceOwnerId() {
		return sourceOwnerId;
	}

	/**
	 * 源分享上传作者名
	 * 
	 * @return
	 */
	public String getSourceOwnerName() {
		return sourceOwnerName;
	}

	public String getStrTime() {
		return strTime;
	}

	public long getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * Each field is written as name, colon, space and value, with fields joined by a bare comma
	 * and no space; for id 5 and type 1 the text starts "id: 5,type: 1,". A null string field
	 * prints as null. The nested objects and the share and view counts are not included.
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("id: ").append(id).append(",").append("type: ")
				.append(type).append(",").append("time: ").append(time)
				.append(",").append("str_time: ").append(strTime).append(",")
				.append("source_id: ").append(sourceId).append(",")
				.append("source_owner_id: ").append(sourceOwnerId).append(",")
				.append("source_owner_name: ").append(sourceOwnerName)
				.append(",").append("comment_count: ").append(commentCount)
				.append(",").append("title: ").append(title).append(",")
				.append("description: ").append(description).append(",")
				.append("photo: ").append(photo).append(",").append("user_id: ")
				.append(userId).append(",").append("user_name: ")
				.append(userName).append(",").append("head_url: ")
				.append(headUrl).append(",").append("url: ").append(url)
				.append("\n");
		return builder.toString();
	}
}
