package com.lg.vspace.crash;

import android.os.Looper;

import com.lody.virtual.client.core.CrashHandler;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Metadata(mv = {1, 7, 1}, k = 1, xi = 48, d1 = {"\u0000$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0003\n\u0000\u0018\u00002\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0002J \u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0016¨\u0006\u000b"}, d2 = {"Lcom/lg/vspace/delegate/DefaultCrashHandler;", "Lcom/lody/virtual/client/core/CrashHandler;", "()V", "handleUncaughtException", "", "packageName", "", "t", "Ljava/lang/Thread;", "e", "", "common_publishRelease"})
public final class DefaultCrashHandler implements CrashHandler {
    @Override
    public void handleUncaughtException(@NotNull String packageName, @NotNull Thread t, @NotNull Throwable e) {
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
            com.lody.virtual.client.j.f_2 instance = com.lody.virtual.client.j.f_2.k();
            String message = e.getMessage();
            instance.F(packageName, message);
        }
    }
}
