/*
 * Response bean for a set of blogs: "total" plus a "blogs" array whose elements JsonMapper maps
 * into GetBlogResponse, using the list's type argument.
 */
package com.meltavex.mobile.rmsdk.blog;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.List;

public class GetBlogListResponse extends ResponseBase {

	@JsonProperty("total")
	private int total;

	@JsonProperty("blogs")
	private List<GetBlogResponse> blogs;

	public int getTotal() {
		return total;
	}

	public List<GetBlogResponse> getBlogs() {
		return blogs;
	}
}
