/*
 * Declares named int codes and joins chosen sets of them into comma-separated String lists. Every
 * plain code is below 300. The share-comment codes run from 100001 to 100020. The three String
 * constants are built from those ints, so changing one int code changes every list that includes
 * it. The class holds no mutable state and has no methods.
 */
package com.meltavex.mobile.rmsdk.news;

public class NewsConstants {

    public static final int ALBUM_COMMENT = 19;
    /**
     * The AT_ codes below 300 are scattered (170 to 173, then 175, 196, 197, 216, 217 and 220).
     * All 45 codes are currently distinct, but nothing here enforces that, so a new value must be
     * checked against every existing one.
     */
    public static final int AT_ALBUM_REPLY = 171;
    public static final int AT_BLOG_REPLY = 172;
    public static final int AT_CHECKIN = 216;

    public static final int AT_GOSSIP = 220;
    /**
     * The share-comment codes come in four blocks of five: SHARE_, PAGE_SHARE_, AT_SHARE_ and
     * AT_PAGE_SHARE_. Within each block the order is blog, album, photo, link, video. For example,
     * the AT_PAGE_SHARE_ block starts after 100015, and photo is its third entry, so
     * AT_PAGE_SHARE_PHOTO_COMMENT is 100015 + 3 = 100018.
     */
    public static final int AT_PAGE_SHARE_ALBUM_COMMENT = 100017;
    public static final int AT_PAGE_SHARE_BLOG_COMMENT = 100016;
    public static final int AT_PAGE_SHARE_LINK_COMMENT = 100019;
    public static final int AT_PAGE_SHARE_PHOTO_COMMENT = 100018;
    public static final int AT_PAGE_SHARE_VIDEO_COMMENT = 100020;
    public static final int AT_PHOTO_REPLY = 170;
    public static final int AT_PHOTO_REPLY_REALTIME = 197;
    public static final int AT_PLACE_COMMENT = 217;
    public static final int AT_SHARE_ALBUM_COMMENT = 100012;
    public static final int AT_SHARE_BLOG_COMMENT = 100011;
    public static final int AT_SHARE_LINK_COMMENT = 100014;
    public static final int AT_SHARE_PHOTO_COMMENT = 100013;
    public static final int AT_SHARE_VIDEO_COMMENT = 100015;
    public static final int AT_STATUS = 173;
    public static final int AT_STATUS_REPLY = 175;
    public static final int AT_STATUS_REPLY_REALTIME = 196;

    public static final int BE_FRIEND_REQUEST = 36;

    public static final int BLOG_COMMENT = 17;
    public static final int CHECKIN_REPLY = 129;
    public static final int GOSSIP = 14;
    public static final int GOSSIP_REPLY = 15;
    public static final int MESSAGE = 24;
    public static final int MESSAGE_REPLY = 25;
    public static final int PAGE_BLOG_COMMENT = 27;
    public static final int PAGE_GOSSIP_REPLY = 26;
    public static final int PAGE_PHOTO_COMMENT = 28;
    public static final int PAGE_SHARE_ALBUM_COMMENT = 100007;
    public static final int PAGE_SHARE_BLOG_COMMENT = 100006;
    public static final int PAGE_SHARE_LINK_COMMENT = 100009;
    public static final int PAGE_SHARE_PHOTO_COMMENT = 100008;
    public static final int PAGE_SHARE_VIDEO_COMMENT = 100010;
    public static final int PAGE_STATUS_REPLY = 142;
    public static final int PHOTO_COMMENT = 18;
    public static final int PLACE_COMMENT = 166;
    public static final int SHARE_ALBUM_COMMENT = 100002;
    public static final int SHARE_BLOG_COMMENT = 100001;
    public static final int SHARE_LINK_COMMENT = 100004;
    public static final int SHARE_PHOTO_COMMENT = 100003;
    public static final int SHARE_VIDEO_COMMENT = 100005;

    public static final int STATUS_REPLY = 16;

    /**
     * Lists every int code declared above exactly once, 45 in all, starting
     * 14,15,16,17,18,19,24,25. The leading GOSSIP + "," turns the expression into a String,
     * because + is evaluated left to right. Placing two int codes side by side at the very start
     * would add them as numbers instead: GOSSIP + GOSSIP_REPLY gives 29.
     */
    public static final String TYPE_ALL = GOSSIP + "," + GOSSIP_REPLY + ","
            + STATUS_REPLY + "," + BLOG_COMMENT + ","
            + PHOTO_COMMENT + "," + ALBUM_COMMENT + "," + MESSAGE + ","
            + MESSAGE_REPLY + "," + PAGE_GOSSIP_REPLY + "," + PAGE_BLOG_COMMENT + ","
            + PAGE_PHOTO_COMMENT + "," + BE_FRIEND_REQUEST + "," + CHECKIN_REPLY + ","
            + PAGE_STATUS_REPLY + "," + PLACE_COMMENT + "," + AT_PHOTO_REPLY + ","
            + AT_ALBUM_REPLY + "," + AT_BLOG_REPLY + "," + AT_STATUS + "," + AT_STATUS_REPLY
            + "," + AT_STATUS_REPLY_REALTIME + "," + AT_PHOTO_REPLY_REALTIME + ","
            + AT_CHECKIN + "," + AT_PLACE_COMMENT + "," + AT_GOSSIP + ","
            + SHARE_BLOG_COMMENT + "," + SHARE_ALBUM_COMMENT + "," + SHARE_PHOTO_COMMENT
            + "," + SHARE_LINK_COMMENT + "," + SHARE_VIDEO_COMMENT + ","
            + PAGE_SHARE_BLOG_COMMENT + "," + PAGE_SHARE_ALBUM_COMMENT + ","
            + PAGE_SHARE_PHOTO_COMMENT + "," + PAGE_SHARE_LINK_COMMENT + ","
            + PAGE_SHARE_VIDEO_COMMENT + "," + AT_SHARE_BLOG_COMMENT + ","
            + AT_SHARE_ALBUM_COMMENT + "," + AT_SHARE_PHOTO_COMMENT + ","
            + AT_SHARE_LINK_COMMENT + "," + AT_SHARE_VIDEO_COMMENT + ","
            + AT_PAGE_SHARE_BLOG_COMMENT + "," + AT_PAGE_SHARE_ALBUM_COMMENT + ","
            + AT_PAGE_SHARE_PHOTO_COMMENT + "," + AT_PAGE_SHARE_LINK_COMMENT + ","
            + AT_PAGE_SHARE_VIDEO_COMMENT;

    /**
     * Joins the same 45 codes in the same order as TYPE_ALL, so the two strings are equal. A code
     * added to one has to be added to the other by hand to keep them equal.
     */
    public static final String TYPE_NEWS_LIST = GOSSIP + "," + GOSSIP_REPLY + ","
            + STATUS_REPLY + "," + BLOG_COMMENT + ","
            + PHOTO_COMMENT + "," + ALBUM_COMMENT + "," + MESSAGE + "," + MESSAGE_REPLY
            + "," + PAGE_GOSSIP_REPLY + "," + PAGE_BLOG_COMMENT + "," + PAGE_PHOTO_COMMENT
            + "," + BE_FRIEND_REQUEST + "," + CHECKIN_REPLY + "," + PAGE_STATUS_REPLY + ","
            + PLACE_COMMENT + "," + AT_PHOTO_REPLY + "," + AT_ALBUM_REPLY + ","
            + AT_BLOG_REPLY + "," + AT_STATUS + "," + AT_STATUS_REPLY + ","
            + AT_STATUS_REPLY_REALTIME + "," + AT_PHOTO_REPLY_REALTIME + "," + AT_CHECKIN
            + "," + AT_PLACE_COMMENT + "," + AT_GOSSIP + "," + SHARE_BLOG_COMMENT + ","
            + SHARE_ALBUM_COMMENT + "," + SHARE_PHOTO_COMMENT + "," + SHARE_LINK_COMMENT
            + "," + SHARE_VIDEO_COMMENT + "," + PAGE_SHARE_BLOG_COMMENT + ","
            + PAGE_SHARE_ALBUM_COMMENT + "," + PAGE_SHARE_PHOTO_COMMENT + ","
            + PAGE_SHARE_LINK_COMMENT + "," + PAGE_SHARE_VIDEO_COMMENT + ","
            + AT_SHARE_BLOG_COMMENT + "," + AT_SHARE_ALBUM_COMMENT + ","
            + AT_SHARE_PHOTO_COMMENT + "," + AT_SHARE_LINK_COMMENT + ","
            + AT_SHARE_VIDEO_COMMENT + "," + AT_PAGE_SHARE_BLOG_COMMENT + ","
            + AT_PAGE_SHARE_ALBUM_COMMENT + "," + AT_PAGE_SHARE_PHOTO_COMMENT + ","
            + AT_PAGE_SHARE_LINK_COMMENT + "," + AT_PAGE_SHARE_VIDEO_COMMENT;

    /**
     * A 23-code subset: the first thirteen codes of TYPE_ALL (GOSSIP through CHECKIN_REPLY), then
     * the SHARE_ and PAGE_SHARE_ blocks. It reads 14,15,16,17,18,19,24,25,26,27,28,36,129,100001
     * through 100010. It leaves out PAGE_STATUS_REPLY, PLACE_COMMENT and every AT_ code.
     */
    public static final String TYPE_PUSH = GOSSIP + "," + GOSSIP_REPLY + ","
            + STATUS_REPLY + "," + BLOG_COMMENT + ","
            + PHOTO_COMMENT + "," + ALBUM_COMMENT + "," + MESSAGE + "," + MESSAGE_REPLY
            + "," + PAGE_GOSSIP_REPLY + "," + PAGE_BLOG_COMMENT + "," + PAGE_PHOTO_COMMENT
            + "," + BE_FRIEND_REQUEST + "," + CHECKIN_REPLY + "," + SHARE_BLOG_COMMENT
            + "," + SHARE_ALBUM_COMMENT + "," + SHARE_PHOTO_COMMENT + ","
            + SHARE_LINK_COMMENT + "," + SHARE_VIDEO_COMMENT + "," + PAGE_SHARE_BLOG_COMMENT
            + "," + PAGE_SHARE_ALBUM_COMMENT + "," + PAGE_SHARE_PHOTO_COMMENT + ","
            + PAGE_SHARE_LINK_COMMENT + "," + PAGE_SHARE_VIDEO_COMMENT;
}
