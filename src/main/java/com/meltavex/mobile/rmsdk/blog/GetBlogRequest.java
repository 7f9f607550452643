/*
 * Describes a blog.get call that fetches one blog entry by id and user id, replying with
 * GetBlogResponse. Besides the two required values it carries an optional password, several
 * Integer flags that shape the returned content, and content paging. Only the two content-paging
 * setters check their input; every other setter stores its value as given.
 */
package com.meltavex.mobile.rmsdk.blog;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("blog.get")
public class GetBlogRequest extends RequestBase<GetBlogResponse> {
	@RequiredParam("user_id")
	private long userId;
	@RequiredParam("id")
	private long id;
	@OptionalParam("password")
	private String password;
	@OptionalParam("need_html")
	private Integer needHtml;
	@OptionalParam("only_desc")
	private Integer onlyDesc;
	@OptionalParam("only_br")
	private Integer onlyBr;
	/**
	 * Content paging starts at page 1 with a page size of 900; the other optional values stay null
	 * until set.
	 */
	@OptionalParam("content_page")
	private Integer contentPage=1;
	@OptionalParam("content_page_size")
	private Integer contentPageSize=900;
	@OptionalParam("content_other_all")
	private Integer contentOtherAll;
	@OptionalParam("content_in_page")
	private Integer contentInPage;
	

	/**
	 * Arguments are id, then userId, the reverse of the field order; both are long, so a swapped
	 * call compiles without complaint.
	 */
	public GetBlogRequest(long id, long userId) {
		super();
		this.id = id;
		this.userId = userId;
	}

	public Integer getContentInPage() {
		return contentInPage;
	}

	public Integer getContentOtherAll() {
		return contentOtherAll;
	}

	public Integer getContentPage() {
		return contentPage;
	}

	public Integer getContentPageSize() {
		return contentPageSize;
	}

	public long getId() {
		return id;
	}

	public Integer getNeedHtml() {
		return needHtml;
	}

	public Integer getOnlyBr() {
		return onlyBr;
	}

	public Integer getOnlyDesc() {
		return onlyDesc;
	}

	public String getPassword() {
		return password;
	}

	public long getUserId() {
		return userId;
	}

	public void setContentInPage(Integer contentInPage) {
		this.contentInPage = contentInPage;
	}

	public void setContentOtherAll(Integer contentOtherAll) {
		this.contentOtherAll = contentOtherAll;
	}

	/**
	 * The argument is unboxed, so it must be non-null; for example setContentPage(0) gives 1 and
	 * setContentPageSize(-5) gives 900, the same as the field defaults.
	 */
	public void setContentPage(Integer contentPage) {
		this.contentPage = (contentPage>0?contentPage:1);
	}

	public void setContentPageSize(Integer contentPageSize) {
		this.contentPageSize = (contentPageSize>0?contentPageSize:900);
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setNeedHtml(Integer needHtml) {
		this.needHtml = needHtml;
	}

	public void setOnlyBr(Integer onlyBr) {
		this.onlyBr = onlyBr;
	}

	public void setOnlyDesc(Integer onlyDesc) {
		this.onlyDesc = onlyDesc;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
	
	
}
