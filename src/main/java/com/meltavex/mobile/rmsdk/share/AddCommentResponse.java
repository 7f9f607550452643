/*
 * Holds the outcome of commenting on a shared item. The result value is read once from the JSON
 * property result through the annotated constructor, and getResult returns it unchanged.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 评论分享条目Response对象。
 * 
 */
public class AddCommentResponse extends ResponseBase {

    private int result;

    /**
     * @param result
     *            评论结果
     */
    @JsonCreator
    public AddCommentResponse(@JsonProperty("result") int result) {
        this.result = result;
    }

    /**
     * @return 评论结果
     */
    public int getResult() {
        return result;
    }

}
