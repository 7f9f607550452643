/*
 * Builds the request for graph.publish, which can carry a photo file and several optional fields.
 * Setters store the caller's values in the annotated fields. getRequestEntity then copies them by
 * hand into a Bundle of basic params and, when a file is set, adds a multipart file item. The
 * entity is built once and cached, so every setter must be called before the first
 * getRequestEntity call.
 */
package com.meltavex.mobile.rmsdk.graph;

import android.os.Bundle;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;
import com.meltavex.mobile.rmsdk.core.base.RequestEntity;

import java.io.File;

@RestMethodName("graph.publish")
public class PublishRequest extends RequestBase<PublishResponse> {

	@OptionalParam("aid")
	private Long aid;

	@OptionalParam("caption")
	private String caption;

	/**
	 * When non-null, this switches getRequestEntity to a multipart upload.
	 */
	@OptionalParam("data")
	private File data;

	@OptionalParam("from")
	private Integer from;

	// 照片属于第几张，用于相册上传多张照片后将他们绑定在一条新鲜事上
	@OptionalParam("photo_index")
	private Integer photoIndex;

	// 一共上传多少张照片，用于相册上传多张照片后将他们绑定在一条新鲜事上
	@OptionalParam("photo_total")
	private Integer photoTotal;

	@OptionalParam("place_data")
	private String placeData;

	@OptionalParam("upload_type")
	private Integer uploadType;

	/**
	 * Cache for getRequestEntity; it stays null until the first call.
	 */
	private RequestEntity mRequestEntity;

	@Override
	public RequestEntity getRequestEntity() {
		// Later calls return the cached entity, so setter changes made after the first call are
		// not reflected, and call_id keeps its first value.
		if (mRequestEntity != null) {
			return mRequestEntity;
		}
		mRequestEntity = new RequestEntity();

		Bundle params = new Bundle();
		params.putString("method", "graph.publish");
		params.putString("v", "1.0");
		params.putString("format", "json");
		// call_id is the current time in milliseconds, written as a decimal string.
		params.putString("call_id", String.valueOf(System.currentTimeMillis()));
		// With a file, the body becomes multipart/form-data and the file is added under the field
		// name data, with its absolute path and type image/jpg. Without a file, the content type
		// is text/plain.
		if (data != null) {
			mRequestEntity.addFileItem(new RequestEntity.MultipartFileItem("data", data
					.getAbsolutePath(), data, null, "image/jpg"));
			mRequestEntity.setContentType("multipart/form-data");
		} else {
			mRequestEntity.setContentType("text/plain");
		}

		// 相册的id,仅仅在上传普通照片的时候有效
		if (this.aid != null && this.aid != 0) {
			// For aid and each numeric option below, 0 counts as unset just like null: aid=0 adds
			// nothing, while aid=42 adds the string 42.
			params.putString("aid", String.valueOf(this.aid));
		}
		// 描述文字，相当于状态。如果仅仅是人人头像，可以不传
		if (this.caption != null) {
			// Text options are skipped only when null, so any non-null caption is sent as given.
			params.putString("caption", this.caption);
		}
		// 客户端的类型，1 wap；2 web；3 客户端
		if (this.from != null && this.from != 0) {
			// from=3 is sent as the string 3; from=0 is left out.
			params.putString("from", String.valueOf(this.from));
		}
		if (this.placeData != null) {
			params.putString("place_data", this.placeData);
		}
		// 上传的类型,0缺省,或者1:人生照片,2人生照片已绑定到相册
		if (this.uploadType != null && this.uploadType != 0) {
			params.putString("upload_type", String.valueOf(this.uploadType));
		}
		// 照片属于第几张，用于相册上传多张照片后将他们绑定在一条新鲜事上
		if (this.photoIndex != null && this.photoIndex != 0) {
			// photo_index and photo_total are checked independently, so either can be sent without
			// the other.
			params.putString("photo_index", String.valueOf(this.photoIndex));
		}
		// 一共上传多少张照片，用于相册上传多张照片后将他们绑定在一条新鲜事上
		if (this.photoTotal != null && this.photoTotal != 0) {
			params.putString("photo_total", String.valueOf(this.photoTotal));
		}

		// The Bundle is attached only after every option has been added, so the cached entity
		// holds the complete set.
		mRequestEntity.setBasicParams(params);
		return mRequestEntity;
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

	public Integer getUploadType() {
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

	public void setUploadType(Integer uploadType) {
		this.uploadType = uploadType;
	}

}
