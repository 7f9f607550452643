/*
 * Describes a status.forward call. The constructor takes the three required values (the text, the
 * forwarded status id and its owner's id) and stores them through the setters. place_data,
 * send_origin and send_owner stay null until set. Each field's annotation names the parameter it
 * is sent under.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * status.forward方法的请求体
 */
@RestMethodName("status.forward")
public class ForwardStatusRequest extends RequestBase<ForwardStatusResponse> {

	@RequiredParam("forward_doing_id")
	private long forwardDoingId;

	@RequiredParam("forward_owner_id")
	private long forwardOwnerId;

	@OptionalParam("place_data")
	private String placeData;

	/**
	 * Boolean wrappers let these options be absent. isSendOrigin and isSendOwner return the
	 * wrapper, so unboxing one that was never set into a boolean throws NullPointerException.
	 */
	@OptionalParam("send_origin")
	private Boolean sendOrigin;

	@OptionalParam("send_owner")
	private Boolean sendOwner;

	@RequiredParam("status")
	private String status;

	/**
	 * 初始化请求体，设置请求所需参数
	 * 
	 * @param statusStr
	 * @param forwardDoingId
	 * @param forwardOwnerId
	 */
	public ForwardStatusRequest(String statusStr, long forwardDoingId,
			long forwardOwnerId) {

		// Assignments go through the setters, so a subclass overriding them also runs here;
		// statusStr ends up in the status field.
		this.setStatus(statusStr);
		this.setForwardDoingId(forwardDoingId);
		this.setForwardOwnerId(forwardOwnerId);
	}

	public long getForwardDoingId() {
		return forwardDoingId;
	}

	public String getPlaceData() {
		return placeData;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Getter for forwardOwnerId, the value sent as forward_owner_id.
	 */
	public long getmForwardOwnerId() {
		return forwardOwnerId;
	}

	public Boolean isSendOrigin() {
		return sendOrigin;
	}

	public Boolean isSendOwner() {
		return sendOwner;
	}

	/**
	 * 设置被转发状态的状态ID
	 * 
	 * @param forwardDoingId
	 */
	public void setForwardDoingId(long forwardDoingId) {
		this.forwardDoingId = forwardDoingId;
	}

	/**
	 * 设置被转发状态的用户ID
	 * 
	 * @param forwardOwnerId
	 */
	public void setForwardOwnerId(long forwardOwnerId) {
		this.forwardOwnerId = forwardOwnerId;
	}

	/**
	 * 设置转发时附带的地点信息
	 * 
	 * @param placeData
	 */
	public void setPlaceData(String placeData) {
		this.placeData = placeData;
	}

	/**
	 * 设置"是否转发给原状态作者"的选项
	 * 
	 * @param sendOrigin
	 */
	public void setSendOrigin(Boolean sendOrigin) {
		this.sendOrigin = sendOrigin;
	}

	/**
	 * 设置"是否转发给被转状态作者"的选项
	 * 
	 * @param sendowner
	 */
	public void setSendOwner(Boolean sendowner) {
		this.sendOwner = sendowner;
	}

	/**
	 * 设置转发时用户输入的文字内容
	 * 
	 * @param status
	 */
	public void setStatus(String status) {
		this.status = status;
	}
}
