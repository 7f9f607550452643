/*
 * Builds a share.publish call: @RestMethodName ties the class to that method, and each field's
 * annotation gives the parameter name it is sent under. Only source_type is required, so the
 * constructor takes it. The other parameters are boxed or String types and stay null until their
 * setters are called.
 */
package com.meltavex.mobile.rmsdk.share;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * share.publish方法的请求体
 */
@RestMethodName("share.publish")
public class PublishShareRequest extends RequestBase<PublishShareResponse> {

	/**
	 * The pairing rules in the setter notes (id with type, url otherwise, uid for some source
	 * types) are not checked here; the class only stores what it is given.
	 */
	@OptionalParam("comment")
	private String comment;

	@OptionalParam("id")
	private Long id;

	@RequiredParam("source_type")
	private int sourceType;

	@OptionalParam("type")
	private Integer type;

	@OptionalParam("uid")
	private Integer uid;

	@OptionalParam("url")
	private String url;

	public PublishShareRequest(int sourceType) {
		this.sourceType = sourceType;
	}

	public String getComment() {
		return comment;
	}

	public Long getId() {
		return id;
	}

	public int getSourceType() {
		return sourceType;
	}

	public Integer getType() {
		return type;
	}

	public Integer getUid() {
		return uid;
	}
	
	public String getUrl() {
		return url;
	}

	/**
	 * 设置评论
	 * @param comment
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}
	
	/**
	 * 设置特定来源的分享内容的id，若有此参数则必须同时加上type参数
	 * @param id
	 */
	public void setId(Long id) {
		this.id = id;
	}
	
	/**
	 * 设置分享来源类型
	 * @param sourceType
	 */
	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}
	
	/**
	 * 设置本次分享的内容类型，若有此参数则必须同时加上id参数
	 * @param type
	 */
	public void setType(Integer type) {
		this.type = type;
	}
	
	/**
	 * 设置页面id，sourceType为20，21，22，23时必须加此参数
	 * @param uid
	 */
	public void setUid(Integer uid) {
		this.uid = uid;
	}

	/**
	 * 设置本次分享的网页地址，type和id的组合可以代替url，否则必须加url字段
	 * @param url
	 */
	public void setUrl(String url) {
		this.url = url;
	}
}
