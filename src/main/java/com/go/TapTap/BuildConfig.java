package com.go.TapTap;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
