package com.lg.login;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lg.login";
  public static final String BUILD_TYPE = "release";
  public static final String VSPACE_ADDON_PACKAGE = "com.lg.vspace.addon";
  public static final String VSPACE_PACKAGE = "com.lg.vspace";
}
