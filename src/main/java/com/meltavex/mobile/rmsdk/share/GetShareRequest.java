/*
 * Describes a share.get call that reads one shared item. The item ID and the caller UID are
 * required and are set by the constructor. type and withSource are optional Integers that stay
 * null until their setters are called. Each setter overwrites its field without validation.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 查询一个分享条目内容Request对象。
 * 
 */
@RestMethodName("share.get")
public class GetShareRequest extends RequestBase<GetShareResponse> {

    /**
     * 分享接口调用者UID
     */
    @RequiredParam("uid")
    private int uid;
    /**
     * 分享条目ID
     */
    @RequiredParam("id")
    private long id;
    /**
     * 分享条目类型
     */
    @OptionalParam("type")
    private Integer type;
    /**
     * 是否携带SourceID
     */
    @OptionalParam("with_source")
    private Integer withSource;

    /**
     * @param id
     *            分享条目ID
     * @param uid
     *            分享接口调用者UID
     */
    public GetShareRequest(long id, int uid) {
        // The argument order is (id, uid), the reverse of the field declarations, so new
        // GetShareRequest(9L, 4) sets id 9 and uid 4.
        this.id = id;
        this.uid = uid;
    }

    /**
     * @return 分享条目ID
     */
    public long getId() {
        return id;
    }

    /**
     * @return 分享条目类型
     */
    public Integer getType() {
        return type;
    }

    /**
     * @return 分享接口调用者UID
     */
    public int getUid() {
        return uid;
    }

    /**
     * @return 是否携带SourceID
     */
    public Integer getWithSource() {
        return withSource;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Passing null returns withSource to its unset state.
     */
    public void setWithSource(Integer withSource) {
        this.withSource = withSource;
    }

}
