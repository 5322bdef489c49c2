package com.lg.core;

public final class BuildConfig {

    public static final long versionCode = 0;
    public static final String LIBRARY_PACKAGE_NAME = "com.lg.core";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "1.6.8";

}
