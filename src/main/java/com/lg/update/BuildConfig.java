package com.lg.update;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.lg.update";
    public static final String BUILD_TYPE = "release";
}
