/*
 * Builds a multipart upload of one image file to photos.uploadHead, with optional caption and
 * platform values. getRequestEntity builds the RequestEntity once, attaches the file and the basic
 * parameters, and caches the result for later calls. Apart from the fixed method, version, format
 * and call_id, it sends only caption and from.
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

@RestMethodName("photos.uploadHead")
public class UploadHeadPhotoRequest extends RequestBase<UploadHeadPhotoResponse>{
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
	 * Required, and getRequestEntity refuses to build without it.
	 */
	@RequiredParam("data")
	private File data;
	
	/**
	 * Built lazily by getRequestEntity and reused afterwards, so setters called later do not reach
	 * it.
	 */
	private RequestEntity mRequestEntity;
	
	
	public UploadHeadPhotoRequest(File data) {
		this.data = data;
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




	@Override
	public RequestEntity getRequestEntity() throws RRException {
		// Returning the cached entity keeps its call_id and parameters fixed across calls.
		if (mRequestEntity != null) {
			return mRequestEntity;
		}
		if (data == null) {
			throw new RRException("Data can not be null");
		}
		mRequestEntity = new RequestEntity();
		Bundle params = new Bundle();
		params.putString("method", "photos.uploadHead");
		params.putString("v", "1.0");
		params.putString("format", "json");
		// call_id is the clock in milliseconds at the first build.
		params.putString("call_id", String.valueOf(System.currentTimeMillis()));

		if (caption != null) {
			params.putString("caption", caption);
		}
		if (from != null) {
			params.putString("from", String.valueOf(from));
		}

		mRequestEntity.setBasicParams(params);
		// The part name is data, and the type is fixed to image/jpg.
		mRequestEntity.addFileItem(new MultipartFileItem("data", data
				.getAbsolutePath(), data, null, "image/jpg"));
		mRequestEntity.setContentType("multipart/form-data");

		return mRequestEntity;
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




}
