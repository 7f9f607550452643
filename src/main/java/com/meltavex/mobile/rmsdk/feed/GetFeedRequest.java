/*
 * Builds the parameters of a "feed.get" call whose reply is parsed as a GetFeedResponse. The field
 * annotations mark which values are sent and under which names: type is required, while page,
 * pageSize and uid are optional. The int constants name feed kinds by numeric code, and TYPE_ALL
 * joins all twenty-eight of them into one comma-separated string that can be passed as type. The
 * constructor takes the required type, and the optional fields are filled in afterwards through
 * their setters.
 */
package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取新鲜事列表
 */
@RestMethodName("feed.get")
public class GetFeedRequest extends RequestBase<GetFeedResponse> {

    /**
     * Numeric feed-kind codes, each distinct; TYPE_ALL is built from these names, so a new
     * constant is only included there if it is also added to that expression.
     */
    public static final int    TYPE_BLOG_PUBLISH        = 601;
    public static final int    TYPE_EDM_FLASH           = 8004;
    public static final int    TYPE_EDM_PHOTO           = 8002;
    public static final int    TYPE_EDM_TEXT            = 8001;

    public static final int    TYPE_EDM_VIDEO           = 8003;
    public static final int    TYPE_GIFT_GIVE           = 801;
    public static final int    TYPE_HEAD_UPDATE         = 501;
    public static final int    TYPE_LBS_EVALUATION      = 1104;

    public static final int    TYPE_LBS_SIGNIN          = 1101;
    public static final int    TYPE_PAGE_BLOG_PUBLISH   = 2012;
    public static final int    TYPE_PAGE_HEADPHOTO_UPDATE = 2015;
    public static final int    TYPE_PAGE_JOIN           = 2002;
    public static final int    TYPE_PAGE_PHOTO_PUBLISH  = 2013;
    public static final int    TYPE_PAGE_SHARE_LINK     = 2005;
    public static final int    TYPE_PAGE_SHARE_VIDEO    = 2006;

    public static final int    TYPE_PAGE_STATUS_UPDATE  = 2008;
    public static final int    TYPE_PHOTO_PUBLISH_MORE  = 709;
    public static final int    TYPE_PHOTO_PUBLISH_ONE   = 701;
    public static final int    TYPE_PHOTO_TAG_PUBLISH   = 702;

    public static final int    TYPE_SHARE_ALBUM         = 104;
    public static final int    TYPE_SHARE_BLOG          = 102;
    public static final int    TYPE_SHARE_LINK          = 107;

    public static final int    TYPE_SHARE_PAGE_ALBUM    = 2009;
    public static final int    TYPE_SHARE_PAGE_BLOG     = 2003;
    public static final int    TYPE_SHARE_PAGE_PHOTO    = 2004;
    public static final int    TYPE_SHARE_PHOTO         = 103;
    public static final int    TYPE_SHARE_VIDEO         = 110;
    public static final int    TYPE_STATUS_UPDATE       = 502;

    /**
     * Evaluated at compile time, the first + is int plus String, so every later + appends text,
     * giving "102,103,104,107,110,501,..." and ending "8003,8004" with no trailing comma. Put
     * another constant directly after the leading int and Java would add them, 102 + 103 giving
     * 205; a missing "," anywhere later would glue the digits instead, giving "102103".
     */
    public static final String TYPE_ALL                 = TYPE_SHARE_BLOG + ","
                                                                + TYPE_SHARE_PHOTO
                                                                + ","
                                                                + TYPE_SHARE_ALBUM
                                                                + ","
                                                                + TYPE_SHARE_LINK
                                                                + ","
                                                                + TYPE_SHARE_VIDEO
                                                                + ","
                                                                + TYPE_HEAD_UPDATE
                                                                + ","
                                                                + TYPE_STATUS_UPDATE
                                                                + ","
                                                                + TYPE_BLOG_PUBLISH
                                                                + ","
                                                                + TYPE_PHOTO_PUBLISH_ONE
                                                                + ","
                                                                + TYPE_PHOTO_TAG_PUBLISH
                                                                + ","
                                                                + TYPE_PHOTO_PUBLISH_MORE
                                                                + ","
                                                                + TYPE_GIFT_GIVE
                                                                + ","
                                                                + TYPE_LBS_SIGNIN
                                                                + ","
                                                                + TYPE_LBS_EVALUATION
                                                                + ","
                                                                + TYPE_PAGE_JOIN
                                                                + ","
                                                                + TYPE_SHARE_PAGE_BLOG
                                                                + ","
                                                                + TYPE_SHARE_PAGE_PHOTO
                                                                + ","
                                                                + TYPE_PAGE_SHARE_LINK
                                                                + ","
                                                                + TYPE_PAGE_SHARE_VIDEO
                                                                + ","
                                                                + TYPE_PAGE_STATUS_UPDATE
                                                                + ","
                                                                + TYPE_SHARE_PAGE_ALBUM
                                                                + ","
                                                                + TYPE_PAGE_BLOG_PUBLISH
                                                                + ","
                                                                + TYPE_PAGE_PHOTO_PUBLISH
                                                                + ","
                                                                + TYPE_PAGE_HEADPHOTO_UPDATE
                                                                + ","
                                                                + TYPE_EDM_TEXT
                                                                + ","
                                                                + TYPE_EDM_PHOTO
                                                                + ","
                                                                + TYPE_EDM_VIDEO
                                                                + "," + TYPE_EDM_FLASH;

    /**
     * Boxed types let page and pageSize stay null until set, where a primitive would always hold a
     * value such as 0; no bounds are checked here.
     */
    @OptionalParam(value = "page")
    private Integer            page;
    @OptionalParam(value = "pageSize")
    private Integer            pageSize;

    /**
     * The only required parameter, filled by the constructor; nothing in this class rejects null
     * or an empty string.
     */
    @RequiredParam(value = "type")
    private String             type;

    /**
     * Optional user id, also boxed so it stays null unless setUid is called.
     */
    @OptionalParam(value = "uid")
    private Long               uid;

    /**
     * Takes the required type, for example TYPE_ALL or String.valueOf(TYPE_STATUS_UPDATE), which
     * gives "502"; page, pageSize and uid start as null.
     */
    public GetFeedRequest(final String type) {
        this.type = type;
    }

    /**
     * @return the type
     */
    public String getType() {
        // Returns the string exactly as stored, so it is null if null was passed in.
        return this.type;
    }

    /**
     * @return the page
     */
    public Integer getPage() {
        // May return null when no page was set, so unboxing the result straight into an int would
        // throw NullPointerException.
        return this.page;
    }

    /**
     * @return the pageSize
     */
    public Integer getPageSize() {
        // Same null rule as getPage: check before unboxing.
        return this.pageSize;
    }

    /**
     * @return the uid
     */
    public Long getUid() {
        // Null unless setUid was called, so unboxing into a long needs a null check first.
        return this.uid;
    }

    /**
     * @param page
     *            the page to set
     */
    public void setPage(final Integer page) {
        // Stored as given, including zero, negative values, or null to clear it again.
        this.page = page;
    }

    /**
     * @param pageSize
     *            the pageSize to set
     */
    public void setPageSize(final Integer pageSize) {
        // No relation to page is enforced; either can be set without the other.
        this.pageSize = pageSize;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(final String type) {
        // Replaces the whole type string unchanged, so a list of codes must already be
        // comma-joined the way TYPE_ALL is.
        this.type = type;
    }

    /**
     * @param uid
     *            the uid to set
     */
    public void setUid(final Long uid) {
        // Passing null clears the uid, returning it to its unset state.
        this.uid = uid;
    }

}
