/*
 * Decodes the graph.publish reply, which describes either an uploaded photo or a status update.
 * The constructor receives every possible key and uses photo_id to build exactly one of
 * UploadBinPhotoResponse or SetStatusResponse, leaving the other null.
 */
package com.meltavex.mobile.rmsdk.graph;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;
import com.meltavex.mobile.rmsdk.photos.PhotoLbsData;
import com.meltavex.mobile.rmsdk.photos.UploadBinPhotoResponse;
import com.meltavex.mobile.rmsdk.status.SetStatusResponse;

public class PublishResponse extends ResponseBase {

	/**
	 * The photo_id value that marks a reply as carrying no photo.
	 */
	private static final long ILLEGAL_ID = 0;

	private UploadBinPhotoResponse photosUploadResponse = null;
	private SetStatusResponse statusSetResponse = null;

	@JsonCreator
	public PublishResponse(@JsonProperty("photo_id") long photoId,
			@JsonProperty("album_id") long albumId,
			@JsonProperty("user_id") int userId,
			@JsonProperty("img_tiny") String imgTiny,
			@JsonProperty("img_head") String imgHead,
			@JsonProperty("img_main") String imgMain,
			@JsonProperty("img_large") String imgLarge,
			@JsonProperty("caption") String caption,
			@JsonProperty("lbs_data") PhotoLbsData lbsData,
			@JsonProperty("result") int result,
			@JsonProperty("pid") String pid) {
		super();

		// photo_id 12 builds the photo result and ignores result and pid. photo_id 0 builds the
		// status result from result and pid and ignores the photo keys.
		if (photoId != ILLEGAL_ID) {
			this.photosUploadResponse = new UploadBinPhotoResponse(photoId,
					albumId, userId, imgTiny, imgHead, imgMain, imgLarge,
					caption, lbsData);
		} else {
			this.statusSetResponse = new SetStatusResponse(result, pid);
		}
	}

	/**
	 * Null when photo_id was 0, so check it before use; getStatusSetResponse is then the non-null
	 * one.
	 */
	public UploadBinPhotoResponse getPhotosUploadResponse() {
		return photosUploadResponse;
	}

	public SetStatusResponse getStatusSetResponse() {
		return statusSetResponse;
	}

}
