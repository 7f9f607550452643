/*
 * Holds the outcome of deleting a shared item. The result value is read from the JSON property
 * result through the annotated constructor, and getResult returns it unchanged.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

/**
 * 删除分享条目Response对象。
 * 
 */
public class DeleteShareResponse extends ResponseBase {

    private int result;

    /**
     * @param result
     *            删除结果
     */
    @JsonCreator
    public DeleteShareResponse(@JsonProperty("result") int result) {
        this.result = result;
    }

    /**
     * @return 删除结果
     */
    public int getResult() {
        return result;
    }

}
