/*
 * Holds two permission name strings; the second one appends ".permission.C2D_MESSAGE" to the
 * package name.
 */
package com.solsatra.android.ANMP.GloftFBHM;

public final class PermissionNames {
    public static final String sharedDataPermission = "glshare.permission.ACCESS_SHARED_DATA";
    public static final String c2dMessagePermission = "com.solsatra.android.ANMP.GloftFBHM" + ".permission.C2D_MESSAGE";
}
