package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.List;

/**
 * One feed entry, bound from the JSON keys named in each JsonProperty. Reference fields, including
 * the lists and nested objects, stay null unless set.
 */
public class GetFeedResponseItem extends ResponseBase {

    /**
     * Binding follows this key string exactly as written, not the field name attachmentList.
     * Changing the string changes which JSON member fills the list.
     */
    @JsonProperty(value = "attachement_list")
    private List<FeedAttachmentItem> attachmentList;
    /**
     * commentCount is a separate number from commentList. Nothing here keeps it equal to the
     * list's size.
     */
    @JsonProperty(value = "comment_count")
    private int                      commentCount;
    @JsonProperty(value = "comment_list")
    private List<FeedCommentItem>    commentList;
    @JsonProperty(value = "content")
    private String                   content;
    @JsonProperty(value = "description")
    private String                   description;
    @JsonProperty(value = "head_link")
    private String                   headLink;
    @JsonProperty(value = "head_url")
    private String                   headUrl;
    /**
     * id, sourceId and userId are primitive longs and read 0 when never set.
     */
    @JsonProperty(value = "id")
    private long                     id;
    @JsonProperty(value = "likes")
    private List<FeedLikeItem>       likes;
    @JsonProperty(value = "origin_img")
    private String                   originImg;

    /**
     * originPageId is an int, unlike the long ids in this class, so it cannot hold a value beyond
     * the int range.
     */
    @JsonProperty(value = "origin_page_id")
    private int                      originPageId;

    @JsonProperty(value = "origin_title")
    private String                   originTitle;

    @JsonProperty(value = "origin_type")
    private int                      originType;

    @JsonProperty(value = "origin_url")
    private String                   originUrl;

    @JsonProperty(value = "page_checked")
    private int                      pageChecked;

    @JsonProperty(value = "page_image_url")
    private String                   pageImageUrl;

    /**
     * place, share and statusForward are nested objects. Each is null unless set, so callers must
     * check before reading through them.
     */
    @JsonProperty(value = "place")
    private FeedPlaceItem            place;
    @JsonProperty(value = "prefix")
    private String                   prefix;
    @JsonProperty(value = "share")
    private FeedShareItem            share;
    @JsonProperty(value = "source_id")
    private long                     sourceId;
    @JsonProperty(value = "status_forward")
    private FeedStatusForwardItem    statusForward;
    /**
     * strTime and time are two independent fields. Nothing here derives one from the other or
     * keeps them consistent.
     */
    @JsonProperty(value = "str_time")
    private String                   strTime;
    @JsonProperty(value = "time")
    private long                     time;
    @JsonProperty(value = "title")
    private String                   title;
    /**
     * The type here is a single int, whereas the request's type parameter is a comma-joined String
     * of codes.
     */
    @JsonProperty(value = "type")
    private int                      type;
    @JsonProperty(value = "url")
    private String                   url;
    @JsonProperty(value = "user_id")
    private long                     userId;
    @JsonProperty(value = "user_name")
    private String                   userName;

    /**
     * @return the attachmentList
     */
    public List<FeedAttachmentItem> getAttachmentList() {
        return this.attachmentList;
    }

    /**
     * @return the commentCount
     */
    public int getCommentCount() {
        return this.commentCount;
    }

    /**
     * @return the commentList
     */
    public List<FeedCommentItem> getCommentList() {
        return this.commentList;
    }

    /**
     * @return the content
     */
    public String getContent() {
        return this.content;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * @return the headLink
     */
    public String getHeadLink() {
        return this.headLink;
    }

    /**
     * @return the headUrl
     */
    public String getHeadUrl() {
        return this.headUrl;
    }

    /**
     * @return the id
     */
    public long getId() {
        return this.id;
    }

    /**
     * @return the likes
     */
    public List<FeedLikeItem> getLikes() {
        return this.likes;
    }

    /**
     * @return the originImg
     */
    public String getOriginImg() {
        return this.originImg;
    }

    /**
     * @return the originPageId
     */
    public int getOriginPageId() {
        return this.originPageId;
    }

    /**
     * @return the originTitle
     */
    public String getOriginTitle() {
        return this.originTitle;
    }

    /**
     * @return the originType
     */
    public int getOriginType() {
        return this.originType;
    }

    /**
     * @return the originUrl
     */
    public String getOriginUrl() {
        return this.originUrl;
    }

    /**
     * @return the pageChecked
     */
    public int getPageChecked() {
        return this.pageChecked;
    }

    /**
     * @return the pageImageUrl
     */
    public String getPageImageUrl() {
        return this.pageImageUrl;
    }
    
    /**
     * @return the place
     */
    public FeedPlaceItem getPlace() {
        return this.place;
    }

    /**
     * @return the prefix
     */
    public String getPrefix() {
        return this.prefix;
    }

    /**
     * @return the share
     */
    public FeedShareItem getShare() {
        return this.share;
    }

    /**
     * @return the sourceId
     */
    public long getSourceId() {
        return this.sourceId;
    }

    /**
     * @return the statusForward
     */
    public FeedStatusForwardItem getStatusForward() {
        return this.statusForward;
    }

    /**
     * @return the strTime
     */
    public String getStrTime() {
        return this.strTime;
    }

    /**
     * @return the time
     */
    public long getTime() {
        return this.time;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * @return the type
     */
    public int getType() {
        return this.type;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return this.url;
    }

    /**
     * @return the userId
     */
    public long getUserId() {
        return this.userId;
    }

    /**
     * @return the userName
     */
    public String getUserName() {
        return this.userName;
    }

    /**
     * @param attachmentList
     *            the attachmentList to set
     */
    public void setAttachmentList(final List<FeedAttachmentItem> attachmentList) {
        // The list passed in is stored as is, and its getter returns that same list, so changes on
        // either side show through.
        this.attachmentList = attachmentList;
    }

    /**
     * @param commentCount
     *            the commentCount to set
     */
    public void setCommentCount(final int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * @param commentList
     *            the commentList to set
     */
    public void setCommentList(final List<FeedCommentItem> commentList) {
        this.commentList = commentList;
    }

    /**
     * @param content
     *            the content to set
     */
    public void setContent(final String content) {
        this.content = content;
    }

    /**
     * @param description
     *            the description to set
     */
    public void setDescription(final String description) {
        this.description = description;
    }

    /**
     * @param headLink
     *            the headLink to set
     */
    public void setHeadLink(final String headLink) {
        this.headLink = headLink;
    }

    /**
     * @param headUrl
     *            the headUrl to set
     */
    public void setHeadUrl(final String headUrl) {
        this.headUrl = headUrl;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(final long id) {
        this.id = id;
    }

    /**
     * @param likes
     *            the likes to set
     */
    public void setLikes(final List<FeedLikeItem> likes) {
        this.likes = likes;
    }

    /**
     * @param originImg
     *            the originImg to set
     */
    public void setOriginImg(final String originImg) {
        this.originImg = originImg;
    }

    /**
     * @param originPageId
     *            the originPageId to set
     */
    public void setOriginPageId(final int originPageId) {
        this.originPageId = originPageId;
    }

    /**
     * @param originTitle
     *            the originTitle to set
     */
    public void setOriginTitle(final String originTitle) {
        this.originTitle = originTitle;
    }

    /**
     * @param originType
     *            the originType to set
     */
    public void setOriginType(final int originType) {
        this.originType = originType;
    }

    /**
     * @param originUrl
     *            the originUrl to set
     */
    public void setOriginUrl(final String originUrl) {
        this.originUrl = originUrl;
    }

    /**
     * @param pageChecked
     *            the pageChecked to set
     */
    public void setPageChecked(final int pageChecked) {
        this.pageChecked = pageChecked;
    }

    /**
     * @param pageImageUrl
     *            the pageImageUrl to set
     */
    public void setPageImageUrl(final String pageImageUrl) {
        this.pageImageUrl = pageImageUrl;
    }
    
    /**
     * @param place
     *            the place to set
     */
    public void setPlace(final FeedPlaceItem place) {
        this.place = place;
    }

    /**
     * @param prefix
     *            the prefix to set
     */
    public void setPrefix(final String prefix) {
        this.prefix = prefix;
    }

    /**
     * @param share
     *            the share to set
     */
    public void setShare(final FeedShareItem share) {
        this.share = share;
    }

    /**
     * @param sourceId
     *            the sourceId to set
     */
    public void setSourceId(final long sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * @param statusForward
     *            the statusForward to set
     */
    public void setStatusForward(final FeedStatusForwardItem statusForward) {
        this.statusForward = statusForward;
    }

    /**
     * @param strTime
     *            the strTime to set
     */
    public void setStrTime(final String strTime) {
        this.strTime = strTime;
    }

    /**
     * @param time
     *            the time to set
     */
    public void setTime(final long time) {
        this.time = time;
    }

    /**
     * @param title
     *            the title to set
     */
    public void setTitle(final String title) {
        this.title = title;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(final int type) {
        this.type = type;
    }

    /**
     * @param url
     *            the url to set
     */
    public void setUrl(final String url) {
        this.url = url;
    }

    /**
     * @param userId
     *            the userId to set
     */
    public void setUserId(final long userId) {
        this.userId = userId;
    }

    /**
     * @param userName
     *            the userName to set
     */
    public void setUserName(final String userName) {
        this.userName = userName;
    }

}
