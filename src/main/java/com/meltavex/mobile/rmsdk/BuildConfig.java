package com.meltavex.mobile.rmsdk;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
