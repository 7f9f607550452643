/*
 * Result of status.getComments. The total count, the page_size and the comment_list of
 * StatusCommentItem entries are passed to the @JsonCreator constructor, and each has a getter and
 * a setter.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.List;

/**
 * status.getComments方法的返回结果
 */
public class GetStatusCommentsResponse extends ResponseBase {

    /**
     * count and pageSize are stored as sent; nothing here derives either one from the list size.
     */
    private int count;
    private int pageSize;
    private List<StatusCommentItem> commentList;

    @JsonCreator
    public GetStatusCommentsResponse(@JsonProperty("count") int count,
            @JsonProperty("page_size") int pageSize,
            @JsonProperty("comment_list") List<StatusCommentItem> commentList) {
        this.count = count;
        this.pageSize = pageSize;
        this.commentList = commentList;
    }

    /**
     * getComment and setComment read and write commentList, the list from the comment_list key,
     * and hand over the list reference itself.
     */
    public List<StatusCommentItem> getComment() {
        return commentList;
    }

    public int getCount() {
        return count;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setComment(List<StatusCommentItem> comment) {
        this.commentList = comment;
    }

    /**
     * 设置此状态关联的评论总数
     * 
     * @param count
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 设置每页评论的数量
     * 
     * @param pageSize
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

}
