/*
 * Compile-time build constants: a network package name, a debug flag fixed at false and the
 * release build type.
 */
package com.lg.vspace.api;

/**
 * Local build constants.
 */
public final class BuildInfo {
    public static final String NETWORK_PACKAGE = "com.lg.vspace.network";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
