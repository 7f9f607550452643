/*
 * Builds a photos.privacy request for one photo or album, with all three parameters required and
 * set through the constructor. The owner's id is held in userId but goes out under the name
 * owner_id.
 */
package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 
 * @Description: 获取照片或相册的隐私设置请求类
 * 
 */
@RestMethodName("photos.privacy")
public class GetPhotoPrivacyRequest extends
		RequestBase<GetPhotoPrivacyResponse> {

	@RequiredParam("id")
	private long id;

	/**
	 * Stored and sent as a raw int, and this class applies no check to its value.
	 */
	@RequiredParam("is_album")
	private int isAlbum;

	@RequiredParam("owner_id")
	private long userId;

	public GetPhotoPrivacyRequest(long id, long userId, int isAlbum) {
		this.id = id;
		this.userId = userId;
		this.isAlbum = isAlbum;
	}

	public long getId() {
		return id;
	}

	public int getIsAlbum() {
		return isAlbum;
	}

	public long getUserId() {
		return userId;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIsAlbum(int isAlbum) {
		this.isAlbum = isAlbum;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

}
