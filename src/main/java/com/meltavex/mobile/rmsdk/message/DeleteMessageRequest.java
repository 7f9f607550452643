/*
 * Parameter holder for message.delete. The message id is required and set in the constructor,
 * while the box is optional and starts as null.
 */
package com.meltavex.mobile.rmsdk.message;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("message.delete")
public class DeleteMessageRequest extends RequestBase<DeleteMessageResponse> {
	
	// 所要删除的消息id
	@RequiredParam("id")
	private int id;
	// 消息所在的盒子
	@OptionalParam("box")
	private Integer box;
	
	/**
	 * @param id 需要删除的消息id
	 */
	public DeleteMessageRequest(int id) {
		// Only the id is set here; box stays null unless setBox is called.
		this.id = id;
	}
	
	public Integer getBox() {
		return box;
	}
	public int getId() {
		return id;
	}
	public void setBox(Integer box) {
		this.box = box;
	}
	public void setId(int id) {
		this.id = id;
	}
}
