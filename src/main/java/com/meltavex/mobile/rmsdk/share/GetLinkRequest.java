/*
 * Describes a share.getLink call that asks for the title, images and summary of one URL. The URL
 * is required and is set in the constructor or by setUrl. contentSize is optional and starts at 20
 * until setContentSize changes it.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取某一个url的标题、图片与摘要Request对象。
 * 
 */
@RestMethodName("share.getLink")
public class GetLinkRequest extends RequestBase<GetLinkResponse> {

    /**
     * URL
     */
    @RequiredParam("url")
    private String url;
    /**
     * 返回值长度
     */
    @OptionalParam("content_size")
    private int contentSize = 20;

    /**
     * @param url
     *            URL
     */
    public GetLinkRequest(String url) {
        // The url is stored exactly as given; no null or format check happens here.
        this.url = url;
    }

    /**
     * @return 返回值长度
     */
    public int getContentSize() {
        return contentSize;
    }

    /**
     * @return URL
     */
    public String getUrl() {
        return url;
    }

    public void setContentSize(int contentSize) {
        this.contentSize = contentSize;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
