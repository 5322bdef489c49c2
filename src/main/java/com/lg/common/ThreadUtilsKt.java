/*
 * Helpers that run a callback on one of the executors from AppExecutors, either a background
 * executor or the mainThread executor. The $default variants fill in omitted arguments from a bit
 * mask before delegating.
 */
package com.lg.common;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class ThreadUtilsKt {
    public static void runOnIoThread$default(boolean isLightWeightTask, Function0 f, int mask, Object marker) {
        // Bit 1 set means the flag was omitted, so it defaults to false and the task goes to
        // ioExecutor, while mask 0 keeps the passed value.
        if ((mask & 1) != 0) {
            isLightWeightTask = false;
        }
        runOnIoThread(isLightWeightTask, f);
    }

    public static final void runOnIoThread(boolean isLightWeightTask, @NotNull final Function0<Unit> f) {
        Intrinsics.checkNotNullParameter(f, "f");
        // True selects lightWeightIoExecutor and false selects ioExecutor.
        if (isLightWeightTask) {
            AppExecutors.lightWeightIoExecutor().execute(new Runnable() {
                @Override
                public final void run() {
                    ThreadUtilsKt.invokeLightWeightIoTask(f);
                }
            });
        } else {
            AppExecutors.ioExecutor().execute(new Runnable() {
                @Override
                public final void run() {
                    ThreadUtilsKt.invokeIoTask(f);
                }
            });
        }
    }

    private static final void invokeLightWeightIoTask(Function0 task) {
        Intrinsics.checkNotNullParameter(task, "$tmp0");
        task.invoke();
    }

    private static final void invokeIoTask(Function0 task) {
        Intrinsics.checkNotNullParameter(task, "$tmp0");
        task.invoke();
    }

    public static void runOnUiThread$default(long delay, Function0 f, int mask, Object marker) {
        // Bit 1 set means the delay was omitted and becomes 0, which is then passed on like any
        // other delay.
        if ((mask & 1) != 0) {
            delay = 0;
        }
        runOnUiThread(delay, f);
    }

    public static final void runOnUiThread(long delay, @NotNull final Function0<Unit> f) {
        Intrinsics.checkNotNullParameter(f, "f");
        // f is checked for null before scheduling, so a null callback fails at the call site, and
        // the delay is handed to executeDelayed unchanged.
        AppExecutors.mainThread().executeDelayed(new Runnable() {
            @Override
            public final void run() {
                ThreadUtilsKt.invokeUiTask(f);
            }
        }, delay);
    }

    private static final void invokeUiTask(Function0 task) {
        Intrinsics.checkNotNullParameter(task, "$tmp0");
        task.invoke();
    }
}
