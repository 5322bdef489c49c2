package com.lg.common.app;

import android.app.Application;

/** The running Application, set at the app's start (CommonApp). */
public final class AppHolder {
    public static Application application;

    private AppHolder() {
    }
}
