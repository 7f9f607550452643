/*
 * Refreshes and looks up server-provided messages for numeric error codes, handing storage to the
 * shared ServerErrorUtils instance. Lookups read the cached table directly. updateErrorMsgList
 * fetches only when the cache reports it is stale, then replaces the cached list with the server's
 * reply.
 */
package com.meltavex.mobile.rmsdk.core.errorhandler;

import android.content.Context;
import android.util.Log;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.errorhandler.ErrorMsgResponse.ErrorInfoItem;
import com.meltavex.mobile.rmsdk.core.exception.RRException;

import java.util.Arrays;

public class ErrorHandler {
	
	private static final String TAG = "ErrorHandlerImpl";
	
	private static final boolean DEBUG = false;
	
	private static final void LOGD(String msg) {
		if (DEBUG) {
			Log.d(TAG, msg);
		}
	}	

	private Context mContext;
	
	private ServerErrorUtils mErrorUtils = null;
	
	public ErrorHandler(Context context) {
		mContext = context;
		mErrorUtils = ServerErrorUtils.getInstance(mContext);
	}
	
	public String getErrorStringByCode(long code) {
		return mErrorUtils.getErrorStringByCode(code);
	}
	
	public void updateErrorMsgList() {
		// 判断是否需要更新
		if (mErrorUtils.needUpdate()) {
			// Any failure leaves the existing cached messages untouched, whether it is a null
			// response, a null item array or an RRException.
			ErrorMsgRequest errorReq = new ErrorMsgRequest();
			try {
				ErrorMsgResponse errorResp = RMConnectCenter.getInstance(
						mContext).request(errorReq);
				if (errorResp != null) {
					LOGD("[[getErrorMessage]]" + errorResp.toString());
					ErrorInfoItem[] errorItems = errorResp.getErrorItemList();
					if (errorItems != null) {
						ServerErrorUtils.getInstance(mContext)
								.updateErrorInfo(Arrays.asList(errorItems));
					}
				}
			} catch (RRException e) {
				e.printStackTrace();
			}
			
		}
	}
}
