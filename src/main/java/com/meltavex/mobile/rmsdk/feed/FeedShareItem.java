package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * Share details of a feed item, bound from the JSON keys named in each JsonProperty.
 */
public class FeedShareItem extends ResponseBase {

    @JsonProperty(value = "comment")
    private String comment;
    /**
     * ownerId and sourceId are primitive longs, so they read 0 when never set. That cannot be told
     * apart from a 0 that was sent.
     */
    @JsonProperty(value = "owner_id")
    private long   ownerId;
    @JsonProperty(value = "owner_name")
    private String ownerName;
    @JsonProperty(value = "source_id")
    private long   sourceId;
    @JsonProperty(value = "url")
    private String url;
    /**
     * videoSupport is an int kept exactly as set. videoUrl is a separate field, and nothing here
     * clears it or checks it against videoSupport.
     */
    @JsonProperty(value = "video_support")
    private int    videoSupport;
    @JsonProperty(value = "video_url")
    private String videoUrl;

    /**
     * @return the comment
     */
    public String getComment() {
        return this.comment;
    }

    /**
     * @return the ownerId
     */
    public long getOwnerId() {
        return this.ownerId;
    }

    /**
     * @return the ownerName
     */
    public String getOwnerName() {
        return this.ownerName;
    }

    /**
     * @return the sourceId
     */
    public long getSourceId() {
        return this.sourceId;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return this.url;
    }

    /**
     * @return the videoSupport
     */
    public int getVideoSupport() {
        return this.videoSupport;
    }

    /**
     * @return the videoUrl
     */
    public String getVideoUrl() {
        return this.videoUrl;
    }

    /**
     * @param comment
     *            the comment to set
     */
    public void setComment(final String comment) {
        this.comment = comment;
    }

    /**
     * @param ownerId
     *            the ownerId to set
     */
    public void setOwnerId(final long ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * @param ownerName
     *            the ownerName to set
     */
    public void setOwnerName(final String ownerName) {
        this.ownerName = ownerName;
    }

    /**
     * @param sourceId
     *            the sourceId to set
     */
    public void setSourceId(final long sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * @param url
     *            the url to set
     */
    public void setUrl(final String url) {
        this.url = url;
    }

    /**
     * @param videoSupport
     *            the videoSupport to set
     */
    public void setVideoSupport(final int videoSupport) {
        this.videoSupport = videoSupport;
    }

    /**
     * @param videoUrl
     *            the videoUrl to set
     */
    public void setVideoUrl(final String videoUrl) {
        this.videoUrl = videoUrl;
    }

}
