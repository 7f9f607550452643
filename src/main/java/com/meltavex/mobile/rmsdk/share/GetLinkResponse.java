/*
 * Holds the title, related image URLs and summary text returned for a link. These are filled from
 * the JSON properties title, imageUrl_list and content through the annotated constructor. toString
 * prints the title and content on one line and then each image URL.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 获取某一个url的标题、图片与摘要Response对象。
 * 
 */
public class GetLinkResponse extends ResponseBase {

    private String title;
    private String[] imageUrlList;
    private String content;

    /**
     * @param title
     *            标题
     * @param imageUrlList
     *            相关图片列表
     * @param content
     *            摘要内容
     */
    @JsonCreator
    public GetLinkResponse(@JsonProperty("title") String title,
            @JsonProperty("imageUrl_list") String[] imageUrlList,
            @JsonProperty("content") String content) {
        this.title = title;
        this.imageUrlList = imageUrlList;
        this.content = content;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("title: ").append(title).append(",").append("content: ")
                .append(content).append("\n");
        // With two images the output ends "imageUrl_list: a,imageUrl_list: b,", with a comma after
        // every entry. A null array adds nothing after the first line.
        if (imageUrlList != null) {
            for (String url : imageUrlList) {
                sb.append("imageUrl_list: ").append(url).append(",");
            }
        }
        return sb.toString();
    }
}
