package com.lg.vspace.provider;

import com.lg.vspace.BuildConfig;

/** The app's build configuration. */
public class AppConfigProvider {
    /** A debug build runs in developer mode. */
    public boolean isDeveloperMode() {
        return BuildConfig.DEBUG;
    }
}
