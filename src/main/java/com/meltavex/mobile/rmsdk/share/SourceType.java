package com.meltavex.mobile.rmsdk.share;

/**
 * share.publish方法的sourceType类型
 * SOURCETYPE_USER_BLOG：日志
 * SOURCETYPE_USER_VIDEO：视频
 * SOURCETYPE_USER_PHOTO：照片
 * SOURCETYPE_USER_ALBUM：相册
 * SOURCETYPE_USER_LINK：链接
 * SOURCETYPE_PAGE_BLOG：公共主页日志
 * SOURCETYPE_PAGE_VIDEO：公共主页视频
 * SOURCETYPE_PAGE_PHOTO：公共主页照片
 * SOURCETYPE_PAGE_ALBUM：公共主页相册
 * SOURCETYPE_PAGE_LINK：公共主页链接
 */
public class SourceType {
	/** 个人日志 */
	public static final int SOURCETYPE_USER_BLOG = 1;
	/** 个人视频 */
	public static final int SOURCETYPE_USER_VIDEO = 10;
	/** 个人照片 */
	public static final int SOURCETYPE_USER_PHOTO = 2;
	/**个人相册 */
	public static final int SOURCETYPE_USER_ALBUM = 8;
	/** 链接 */
	public static final int SOURCETYPE_USER_LINK = 6;
	/** 公共主页日志 */
	public static final int SOURCETYPE_PAGE_BLOG = 20;
	/** 公共主页链接 */
	public static final int SOURCETYPE_PAGE_LINK = 21;
	/** 公共主页照片 */
	public static final int SOURCETYPE_PAGE_PHOTO = 22;
	/** 公共主页视频 */
	public static final int SOURCETYPE_PAGE_VIDEO = 23;
	/** 公共主页相册 */
	public static final int SOURCETYPE_PAGE_ALBUM = 134;
}
