/*
 * Parameterless request for the app.getInfo REST method, whose reply is read as
 * GetAppInfoResponse.
 */
package com.meltavex.mobile.rmsdk.oauth.auth.internal;

import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@RestMethodName("app.getInfo")
public class GetAppInfoRequest extends RequestBase<GetAppInfoResponse> {
}
