package com.meltavex.mobile.rmsdk.oauth.auth.internal;

import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;
import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

/**
 * Action log of the SDK (login, share screen): log info as JSON text, the log code, os and SDK version.
 */
@RestMethodName("phoneclient.actionLog")
public class ActionLogRequest extends RequestBase<ResponseBase> {

	@RequiredParam("log_info")
	private String logInfo;

	@RequiredParam("code")
	private String code;

	@RequiredParam("os")
	private String os;

	@RequiredParam("version")
	private String version;

	public ActionLogRequest(String logInfo, String code, String os, String version) {
		this.logInfo = logInfo;
		this.code = code;
		this.os = os;
		this.version = version;
	}
}
