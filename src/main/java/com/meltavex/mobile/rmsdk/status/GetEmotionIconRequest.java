/*
 * Describes a status.getEmoticons call with no required parameters. Both isall and type are
 * optional and stay null until their setters are called.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * status.getEmoticons方法的请求体
 * 
 * <strong>TYPE_ALL 表情类型为全部</strong></br>
 * <strong>TYPE_RECENT 表情类型为近期</strong></br>
 */
@RestMethodName("status.getEmoticons")
public class GetEmotionIconRequest extends RequestBase<GetEmotionIconResponse> {

	/**
	 * Values meant for setType; setType itself accepts any string and does not compare it against
	 * them.
	 */
	public static final String TYPE_RECENT = "recent";

	public static final String TYPE_ALL = "all";

	@OptionalParam("isall")
	private Integer isAll;

	@OptionalParam("type")
	private String type;

	public Integer getIsAll() {
		return isAll;
	}

	public String getType() {
		return type;
	}

	/**
	 * 设置是否请求所有的表情
	 * 
	 * <strong>参数值为0：表示只请求1、2、3表情类型的图标和小表情 </strong></br>
	 * <strong>参数值为1：表示只请求所有表情类型的图标和小表情</strong>
	 * 
	 * @param isAll
	 */
	public void setIsAll(Integer isAll) {
		this.isAll = isAll;
	}

	/**
	 * 设置返回的表情的类型：
	 * TYPE_ALL以及TYPE_RECENT
	 * 两种
	 * 
	 * @param type
	 */
	public void setType(String type) {
		this.type = type;
	}
}
