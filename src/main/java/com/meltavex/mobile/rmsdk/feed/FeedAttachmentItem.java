package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * One attachment of a feed item, filled from JSON by the keys in each JsonProperty. The key
 * strings, not the field names, decide which JSON member lands in which field.
 */
public class FeedAttachmentItem extends ResponseBase {

    @JsonProperty(value = "digest")
    private String digest;
    @JsonProperty(value = "main_url")
    private String mainUrl;
    /**
     * mediaId and ownerId are primitive longs, so an item that was never filled in reads 0 for
     * both, the same as a 0 that was actually sent.
     */
    @JsonProperty(value = "media_id")
    private long    mediaId;
    @JsonProperty(value = "owner_id")
    private long    ownerId;
    /**
     * src, url and mainUrl are three separate keys. Each getter returns only its own field, with
     * no fallback to the others.
     */
    @JsonProperty(value = "src")
    private String  src;
    @JsonProperty(value = "type")
    private String  type;
    @JsonProperty(value = "url")
    private String  url;

    /**
     * @return the digest
     */
    public String getDigest() {
        return this.digest;
    }

    /**
     * @return the mainUrl
     */
    public String getMainUrl() {
        return this.mainUrl;
    }

    /**
     * @return the mediaId
     */
    public long getMediaId() {
        return this.mediaId;
    }

    /**
     * @return the ownerId
     */
    public long getOwnerId() {
        return this.ownerId;
    }

    /**
     * @return the src
     */
    public String getSrc() {
        return this.src;
    }

    /**
     * @return the type
     */
    public String getType() {
        return this.type;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return this.url;
    }

    /**
     * @param digest
     *            the digest to set
     */
    public void setDigest(final String digest) {
        this.digest = digest;
    }

    /**
     * @param mainUrl
     *            the mainUrl to set
     */
    public void setMainUrl(final String mainUrl) {
        this.mainUrl = mainUrl;
    }

    /**
     * @param mediaId
     *            the mediaId to set
     */
    public void setMediaId(final long mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * @param ownerId
     *            the ownerId to set
     */
    public void setOwnerId(final long ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * @param src
     *            the src to set
     */
    public void setSrc(final String src) {
        this.src = src;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(final String type) {
        this.type = type;
    }

    /**
     * @param url
     *            the url to set
     */
    public void setUrl(final String url) {
        this.url = url;
    }

}
