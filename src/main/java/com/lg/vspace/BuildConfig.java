package com.lg.vspace;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.lg.vspace";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "publish";

  public static final int VERSION_CODE = 100608;

  public static final String VERSION_NAME = "1.6.8";

  public static final boolean DEBUG = false;

  public static final String GAME_CENTER_PACKAGE = "com.gh.gamecenter";

  public static final String ADDON_PACKAGE = "com.lg.vspace.addon";
}
