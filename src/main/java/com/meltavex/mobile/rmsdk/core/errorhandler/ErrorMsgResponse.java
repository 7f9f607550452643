/*
 * Carries the parsed reply to the error-message request: an app id, a count and an array of
 * code/message pairs. The JsonCreator constructors fill these from the keys app_id, count,
 * error_list, error_code and error_msg. Callers can read only the item array.
 */
package com.meltavex.mobile.rmsdk.core.errorhandler;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class ErrorMsgResponse extends ResponseBase {
	
	private long mAppId;
	private long mCount;
	private ErrorInfoItem[] mErrorItemList;

	@JsonCreator
	public ErrorMsgResponse(@JsonProperty("app_id")long appId, 
			@JsonProperty("count")long count,
			@JsonProperty("error_list")ErrorInfoItem[] errorList) {
		mAppId = appId;
		mCount = count;
		mErrorItemList = errorList;
	}

	public ErrorInfoItem[] getErrorItemList() {
		return mErrorItemList;
	}

	@Override
	public String toString() {
		StringBuilder str = new StringBuilder();
		// The array is appended with its default toString, so the text shows the array reference
		// rather than each ErrorInfoItem.
		str.append("ErrorMsgResponse").append(" [mAppId=").append(mAppId)
				.append(", mCount=").append(mCount).append(", mErrorItemList=")
				.append(mErrorItemList).append("]");
		return str.toString();
	}

	public static class ErrorInfoItem {
		
		public long error_code;
		public String error_msg;
		
		@JsonCreator
		public ErrorInfoItem(@JsonProperty("error_code")long err_code, @JsonProperty("error_msg")String err_msg) {
			error_code = err_code;
			error_msg = err_msg;
		}

		@Override
		public String toString() {
			StringBuilder str = new StringBuilder();
			str.append("ErrorInfoItem [error_code=").append(error_code)
					.append(", error_msg=").append(error_msg).append("]");
			return str.toString();
		}
	}
}
