/*
 * Response bean for a blog's comments, reusing the share package's CommentItem for each element of
 * "comment_list".
 */
package com.meltavex.mobile.rmsdk.blog;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;
import com.meltavex.mobile.rmsdk.share.GetCommentsResponse.CommentItem;

public class GetBlogCommentsResponse extends ResponseBase {

	/**
	 * Read from its own key, so nothing here ties it to the length of commentList.
	 */
	@JsonProperty("count")
	private int count;

	@JsonProperty("comment_list")
	private CommentItem[] commentList;

	public int getCount() {
		return count;
	}

	public CommentItem[] getCommentList() {
		return commentList;
	}
}
