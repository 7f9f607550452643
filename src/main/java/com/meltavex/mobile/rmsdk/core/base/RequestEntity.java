/*
 * Carries what RequestBase builds for sending: the text parameters in a Bundle, any file parts,
 * and the content type chosen for the body. MultipartFileItem describes one part, which is given
 * either as a File or as in-memory bytes.
 */
package com.meltavex.mobile.rmsdk.core.base;

import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestEntity {

	private Bundle mBasicParams;
	/**
	 * Starts empty, so getFileItems never returns null; callers receive the live list, not a copy.
	 */
	private List<MultipartFileItem> mFileItems = new ArrayList<MultipartFileItem>();
	/**
	 * Null until set; RequestBase sets text/plain first and changes it to multipart/form-data once
	 * a file is added.
	 */
	private String mContentType;

	public void setBasicParams(Bundle params) {
		mBasicParams = params;
	}

	public Bundle getBasicParams() {
		return mBasicParams;
	}

	public void addFileItem(MultipartFileItem item) {
		mFileItems.add(item);
	}

	public List<MultipartFileItem> getFileItems() {
		return mFileItems;
	}

	public void setContentType(String contentType) {
		mContentType = contentType;
	}

	public String getContentType() {
		return mContentType;
	}

	public static class MultipartFileItem {

		private String mName;
		private String mFileName;
		private File mFile;
		private byte[] mData;
		private String mContentType;

		public MultipartFileItem(String name, String fileName, File file, byte[] data, String contentType) {
			mName = name;
			mFileName = fileName;
			mFile = file;
			mData = data;
			mContentType = contentType;
		}

		public String getName() {
			return mName;
		}

		public String getFileName() {
			return mFileName;
		}

		public File getFile() {
			return mFile;
		}

		public byte[] getData() {
			return mData;
		}

		public String getContentType() {
			return mContentType;
		}
	}
}
