/*
 * Describes a blog.getCategory call with no parameters, whose reply type is
 * GetBlogCategoryResponse.
 */
package com.meltavex.mobile.rmsdk.blog;

import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("blog.getCategory")
public class GetBlogCategoryRequest extends RequestBase<GetBlogCategoryResponse> {
	
}
