/*
 * Handles uncaught exceptions raised in an app run inside the virtual environment and reports some
 * of them to the virtual activity manager. Crashes on a thread named GoogleApiHandler are dropped.
 * Crashes on the main looper's thread or on a thread named UnityMain are reported with the package
 * name and the exception message. Crashes on other threads are not reported.
 */
package com.lg.vspace.crash;

import android.os.Looper;

import com.lody.virtual.client.core.CrashHandler;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DefaultCrashHandler implements CrashHandler {
    @Override
    public void handleUncaughtException(@NotNull String packageName, @NotNull Thread t, @NotNull Throwable e) {
        // Each check throws if its argument is null, before any other work.
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(t, "t");
        Intrinsics.checkNotNullParameter(e, "e");
        String packageInfo = "packageName: " + packageName;
        String threadInfo = "thread:" + t;
        String errorInfo = "handleUncaughtException:" + e;

        // Crashes on the GoogleApiHandler thread are ignored.
        if (Intrinsics.areEqual(t.getName(), "GoogleApiHandler")) {
            return;
        }

        if (t == Looper.getMainLooper().getThread() || Intrinsics.areEqual(t.getName(), "UnityMain")) {
            com.lody.virtual.client.ipc.VActivityManager instance = com.lody.virtual.client.ipc.VActivityManager.get();
            // getMessage may return null, and that null is passed on to appCrashed.
            String message = e.getMessage();
            instance.appCrashed(packageName, message);
        }
    }
}
