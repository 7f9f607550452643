package com.meltavex.mobile.rmsdk.feed;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 发布一条新鲜事
 *
 * @deprecated 该接口不推荐使用
 */
@RestMethodName("feed.publishFeed")
@Deprecated
public class PublishFeedRequest extends RequestBase<PublishFeedResponse> {

    /**
     * content, url and title are the three required parameters, and all are set by the
     * constructor. The class is marked deprecated.
     */
    @RequiredParam(value = "content")
    private String content;

    @OptionalParam(value = "action_link")
    private String actionLink;

    @OptionalParam(value = "action_name")
    private String actionName;
    /**
     * Optional parameters stay null unless set.
     */
    @OptionalParam(value = "client_info")
    private String clientInfo;

    @RequiredParam(value = "url")
    private String url;
    @OptionalParam(value = "image_src")
    private String imageSrc;
    @OptionalParam(value = "message")
    private String message;

    @RequiredParam(value = "title")
    private String title;

    /**
     * The parameter order is title, content, url, not the declaration order. All three are
     * Strings, so swapped arguments still compile and end up in the wrong parameters.
     */
    public PublishFeedRequest(String title, String content, String url) {
        this.title = title;
        this.content = content;
        this.url = url;
    }

    
    /**
     * @return actionLink
     */
    public String getActionLink() {
        return actionLink;
    }

    /**
     * @return actionName
     */
    public String getActionName() {
        return actionName;
    }

    /**
     * @return clientInfo
     */
    public String getClientInfo() {
        return clientInfo;
    }

    /**
     * @return content
     */
    public String getContent() {
        return content;
    }

    /**
     * @return imageSrc
     */
    public String getImageSrc() {
        return imageSrc;
    }

    /**
     * @return message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @return title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return URL
     */
    public String getURL() {
        // The accessors are named getURL and setURL in capitals, while the field and its parameter
        // key are url.
        return url;
    }
    
    
    /**
     * @param actionLink
     *            the actionLink to set
     */
    public void setActionLink(final String actionLink) {
        this.actionLink = actionLink;
    }

    /**
     * @param actionName
     *            the actionName to set
     */
    public void setActionName(final String actionName) {
        this.actionName = actionName;
    }

    /**
     * @param clientInfo
     *            the clientInfo to set
     */
    public void setClientInfo(final String clientInfo) {
        this.clientInfo = clientInfo;
    }

    /**
     * @param content
     *            the content to set
     */
    public void setContent(final String content) {
        this.content = content;
    }

    /**
     * @param imageSrc
     *            the imageSrc to set
     */
    public void setImageSrc(final String imageSrc) {
        this.imageSrc = imageSrc;
    }

    /**
     * @param message
     *            the message to set
     */
    public void setMessage(final String message) {
        this.message = message;
    }
    
    /**
     * @param url
     *            the url to set
     */
    public void setURL(final String url) {
        this.url = url;
    }

   /**
     * @param title
     *            the title to set
     */
    public void setTitle(final String title) {
        this.title = title;
    }

}
