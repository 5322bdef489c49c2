/*
 * Fixed build values for this module: release type, debugging off.
 */
package com.lg.realname;

public final class AppConstants {
    public static final String APPLICATION_ID = "com.lg.realname";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
