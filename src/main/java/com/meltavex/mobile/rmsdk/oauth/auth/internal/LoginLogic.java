/*
 * Marker interface with no methods, so implementing it adds no behavior.
 */
package com.meltavex.mobile.rmsdk.oauth.auth.internal;

public interface LoginLogic {
}
