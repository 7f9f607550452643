package com.meltavex.mobile.rmsdk;

public final class R$attr {
    public R$attr() {
    }
}
