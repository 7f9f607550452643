/*
 * Response bean for adding a blog comment, holding only the integer the server sends under
 * "result".
 */
package com.meltavex.mobile.rmsdk.blog;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class AddBlogCommentResponse extends ResponseBase {

	private int result;

	/**
	 * JsonMapper picks this constructor and passes it the "result" value, or 0 when the key is
	 * absent; the field has no annotation, so the field pass never overwrites it.
	 */
	@JsonCreator
	public AddBlogCommentResponse(@JsonProperty("result") int result) {
		this.result = result;
	}

	public int getResult() {
		return result;
	}
}
