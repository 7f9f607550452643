/*
 * Response bean listing blog categories: JsonMapper fills categoryList from the "category_list"
 * array and maps each element into a Category carrying an id and a name.
 */
package com.meltavex.mobile.rmsdk.blog;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.List;

public class GetBlogCategoryResponse extends ResponseBase {

	/**
	 * Stays null when the key is missing or JSON null, because JsonMapper skips such fields.
	 */
	@JsonProperty("category_list")
	private List<Category> categoryList;

	public List<Category> getCategoryList() {
		return categoryList;
	}

	public static class Category {

		@JsonProperty("id")
		private long id;

		@JsonProperty("name")
		private String name;

		public long getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}
}
