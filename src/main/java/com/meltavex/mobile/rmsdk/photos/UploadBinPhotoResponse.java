/*
 * Holds what photos.uploadbin returns for the stored photo: its ids, four image address variants,
 * the caption and optional place data. All values arrive through the JsonCreator constructor,
 * where each parameter names its JSON key. lbs_data is read as a nested PhotoLbsData object.
 */
package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 
 * @Description: 上传照片响应类
 * 
 */
public class UploadBinPhotoResponse extends ResponseBase {
	private String caption;
	private long albumId;
	private String imgHead;
	private String imgLarge;
	private String imgMain;
	private String imgTiny;
	/**
	 * The constructor accepts whatever is passed here, so callers should check getLbsData for null
	 * before reading it.
	 */
	private PhotoLbsData lbsData;
	private long photoId;
	private long userId;

	/**
	 * Parameter order differs from field order because each argument is matched by its
	 * JsonProperty name, so reordering the parameters needs their names kept on them.
	 */
	@JsonCreator
	public UploadBinPhotoResponse(@JsonProperty("photo_id") long photoId,
			@JsonProperty("album_id") long albumId,
			@JsonProperty("user_id") long userId,
			@JsonProperty("img_tiny") String imgTiny,
			@JsonProperty("img_head") String imgHead,
			@JsonProperty("img_main") String imgMain,
			@JsonProperty("img_large") String imgLarge,
			@JsonProperty("caption") String caption,
			@JsonProperty("lbs_data") PhotoLbsData lbsData) {
		this.photoId = photoId;
		this.albumId = albumId;
		this.userId = userId;
		this.imgTiny = imgTiny;
		this.imgHead = imgHead;
		this.imgMain = imgMain;
		this.imgLarge = imgLarge;
		this.caption = caption;
		this.lbsData = lbsData;
	}

	public long getAlbumId() {
		return albumId;
	}

	public String getCaption() {
		return caption;
	}

	public String getImgHead() {
		return imgHead;
	}

	public String getImgLarge() {
		return imgLarge;
	}

	public String getImgMain() {
		return imgMain;
	}

	public String getImgTiny() {
		return imgTiny;
	}

	public PhotoLbsData getLbsData() {
		return lbsData;
	}

	public long getPhotoId() {
		return photoId;
	}

	public long getUserId() {
		return userId;
	}

	public void setAlbumId(long albumId) {
		this.albumId = albumId;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setImgHead(String imgHead) {
		this.imgHead = imgHead;
	}

	public void setImgLarge(String imgLarge) {
		this.imgLarge = imgLarge;
	}

	public void setImgMain(String imgMain) {
		this.imgMain = imgMain;
	}

	public void setImgTiny(String imgTiny) {
		this.imgTiny = imgTiny;
	}

	public void setLbsData(PhotoLbsData lbsData) {
		this.lbsData = lbsData;
	}

	public void setPhotoId(long photoId) {
		this.photoId = photoId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	/**
	 * lbsData is printed through PhotoLbsData's own toString, or as null.
	 */
	@Override
	public String toString() {
		return "UploadBinPhotoResponse [photoId=" + photoId + ", albumId="
				+ albumId + ", userId=" + userId + ", imgHead=" + imgHead
				+ ", imgMain=" + imgMain + ", imgLarge=" + imgLarge
				+ ", caption=" + caption + ", lbsData=" + lbsData + "]";
	}

}
