package com.meltavex.mobile.rmsdk.core.errorhandler;

import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

//phoneclient.getErrorMsg
@RestMethodName("phoneclient.getErrorMsg")
public class ErrorMsgRequest extends RequestBase<ErrorMsgResponse> {
}
