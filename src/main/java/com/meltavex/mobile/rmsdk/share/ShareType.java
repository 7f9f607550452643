package com.meltavex.mobile.rmsdk.share;

/**
 *  share.publish方法的type类型
 *  SHARE_TYPE_BLOG：日志
 *  SHARE_TYPE_ALBUM：相册
 *  SHARE_TYPE_VIDWO：视频
 */
public class ShareType {
	//日志
	public static final int SHARE_TYPE_BLOG = 1;
	//相册
	public static final int SHARE_TYPE_ALBUM = 8;
	//视频
	public static final int SHARE_TYPE_VIDWO = 10;
}
