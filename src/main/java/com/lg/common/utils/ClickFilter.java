package com.lg.common.utils;

import android.os.SystemClock;

/** Debounces taps: a second tap within 500 ms of the last is a fast click. */
public final class ClickFilter {
    private static final long INTERVAL = 500L;
    private static long lastClickTime;

    private ClickFilter() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
