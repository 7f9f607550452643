/*
 * Parameter holder for message.mark. The constructor takes the id list and the mark type, which
 * are both required fields, and checks the type against the range 0 to 1 before storing them. The
 * typed response is MarkResponse.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;
import com.meltavex.mobile.rmsdk.core.exception.RRException;

@RestMethodName("message.mark")
public class MarkRequest extends RequestBase<MarkResponse> {

	/**
	 * Passed through as one string; the code neither splits nor checks the ids.
	 */
	@RequiredParam("id_list")
	private String idList;

	@RequiredParam("type")
	private int type;

	/**
	 * @param idList
	 *            需要标消息id
	 * @param type
	 *            需要标记的方式有0,1 分别代表已读和未读
	 */
	public MarkRequest(String idList, int type) {
		if (type < 0 || type > 1) {
			try {
				throw new RRException("不支持的type类型");
			} catch (RRException e) {
				e.printStackTrace();
			}
		}
		this.idList = idList;
		this.type = type;

	}

	public String getIdList() {
		return idList;
	}

	public int getType() {
		return type;
	}

	public void setIdList(String idList) {
		this.idList = idList;
	}

	public void setType(int type) {
		this.type = type;
	}

}
