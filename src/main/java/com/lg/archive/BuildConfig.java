package com.lg.archive;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lg.archive";
  public static final String BUILD_TYPE = "release";
}
