/*
 * Result of status.getEmoticons: a base_url string plus the emoticon_list parsed into
 * EmotionIconItem objects. Both are passed to the @JsonCreator constructor and can be replaced
 * through setters.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.List;

/**
 * status.getEmoticons方法的返回结果
 */
public class GetEmotionIconResponse extends ResponseBase {

    private String baseURL;
    private List<EmotionIconItem> emotionIconList;

    @JsonCreator
    public GetEmotionIconResponse(@JsonProperty("base_url") String baseURL,
	    @JsonProperty("emoticon_list") List<EmotionIconItem> emotionIconList) {
	this.baseURL = baseURL;
	this.emotionIconList = emotionIconList;
    }

    public String getBaseURL() {
	return baseURL;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * response.
     */
    public List<EmotionIconItem> getEmotionIconList() {
	return emotionIconList;
    }

    public void setBaseURL(String baseURL) {
	this.baseURL = baseURL;
    }

    public void setEmotionIconList(List<EmotionIconItem> emotionIconList) {
	this.emotionIconList = emotionIconList;
    }
}
