package com.lg.cloud;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lg.cloud";
  public static final String BUILD_TYPE = "release";
}
