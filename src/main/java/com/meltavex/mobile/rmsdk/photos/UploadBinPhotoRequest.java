/*
 * Builds a multipart upload of one image file to photos.uploadbin. Optional values such as album,
 * caption, platform, place data and batch position are set through setters. getRequestEntity then
 * assembles them once into a RequestEntity with the file attached and caches it. Because of that
 * cache, setters called after the first getRequestEntity call do not change what is sent, so all
 * values must be set first.
 */
package com.meltavex.mobile.rmsdk.photos;

import android.os.Bundle;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;
import com.meltavex.mobile.rmsdk.core.base.RequestEntity;
import com.meltavex.mobile.rmsdk.core.base.RequestEntity.MultipartFileItem;
import com.meltavex.mobile.rmsdk.core.exception.RRException;

import java.io.File;

/**
 * 
 * @Description: 上传照片请求类
 * 
 */
@RestMethodName("photos.uploadbin")
public class UploadBinPhotoRequest extends RequestBase<UploadBinPhotoResponse> {

	/**
	 * 相册id
	 */
	@OptionalParam("aid")
	private Long aid;
	/**
	 * 照片描述
	 */
	@OptionalParam("caption")
	private String caption;
	/**
	 * 手机平台类型
	 */
	@OptionalParam("from")
	private Integer from;
	/**
	 * 上传类型
	 */
	@OptionalParam("upload_type")
	private int uploadType = 0;
	/**
	 * 地点数据
	 */
	@OptionalParam("place_data")
	private String placeData;
	/**
	 * 图片在本次批量上传中的位置，与photo_total一起使用
	 */
	@OptionalParam("photo_index")
	private Integer photoIndex;
	/**
	 * 本次批量上传照片的总数，与photo_index一起使用
	 */
	@OptionalParam("photo_total")
	private Integer photoTotal;

	/**
	 * The only required value. getRequestEntity throws RRException if it is null when the entity
	 * is first built.
	 */
	@RequiredParam("data")
	private File data;
	/**
	 * Cache of the built entity: once it is set it is returned as it is, and nothing in this class
	 * resets it.
	 */
	private RequestEntity mRequestEntity;

	public UploadBinPhotoRequest(File data) {
		this.data = data;
	}

	public Long getAid() {
		return aid;
	}

	public String getCaption() {
		return caption;
	}

	public File getData() {
		return data;
	}

	public Integer getFrom() {
		return from;
	}

	public Integer getPhotoIndex() {
		return photoIndex;
	}

	public Integer getPhotoTotal() {
		return photoTotal;
	}

	public String getPlaceData() {
		return placeData;
	}
	
	
	@Override
	public RequestEntity getRequestEntity() throws RRException {
		// Returning the cached entity keeps repeated calls from rebuilding it and from drawing a
		// new call_id.
		if (mRequestEntity != null) {
			return mRequestEntity;
		}
		// Checked before anything is built, so a failure leaves mRequestEntity null and a later
		// call can succeed after setData.
		if (data == null) {
			throw new RRException("Data can not be null");
		}
		mRequestEntity = new RequestEntity();
		Bundle params = new Bundle();
		params.putString("method", "photos.uploadbin");
		params.putString("v", "1.0");
		params.putString("format", "json");
		// call_id is the current time in milliseconds, so two entities built in the same
		// millisecond carry the same value.
		params.putString("call_id", String.valueOf(System.currentTimeMillis()));
		// Each optional value is added only when it is non-null, in its String form, so an aid of
		// 42 becomes "42".
		if (aid != null) {
			params.putString("aid", String.valueOf(aid));
		}

		if (caption != null) {
			params.putString("caption", caption);
		}
		if (from != null) {
			params.putString("from", String.valueOf(from));
		}
		if (placeData != null)
			params.putString("place_data", placeData);
		// upload_type is a primitive and is always sent, as 0 unless setUploadType changed it.
		params.putString("upload_type", String.valueOf(uploadType));
		if (photoIndex != null) {
			params.putString("photo_index", String.valueOf(photoIndex));
		}
		if (photoTotal != null) {
			params.putString("photo_total", String.valueOf(photoTotal));
		}

		mRequestEntity.setBasicParams(params);

		// The file goes under the part name data with its absolute path and a fixed image/jpg
		// type, whatever the file's actual format.
		mRequestEntity.addFileItem(new MultipartFileItem("data", data
				.getAbsolutePath(), data, null, "image/jpg"));
		mRequestEntity.setContentType("multipart/form-data");

		return mRequestEntity;
	}

	public int getUploadType() {
		return uploadType;
	}

	public void setAid(Long aid) {
		this.aid = aid;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setData(File data) {
		this.data = data;
	}

	public void setFrom(Integer from) {
		this.from = from;
	}

	public void setPhotoIndex(Integer photoIndex) {
		this.photoIndex = photoIndex;
	}

	public void setPhotoTotal(Integer photoTotal) {
		this.photoTotal = photoTotal;
	}

	public void setPlaceData(String placeData) {
		this.placeData = placeData;
	}

	public void setUploadType(int uploadType) {
		this.uploadType = uploadType;
	}

}
