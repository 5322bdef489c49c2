/*
 * Creates unstarted threads named from a fixed prefix plus a running number, so each thread from
 * one factory gets a distinct name.
 */
package com.lg.common;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CustomThreadFactory implements ThreadFactory {

    @NotNull
    private final String threadNameStem;

    @NotNull
    private final AtomicInteger threadId;

    public CustomThreadFactory(@NotNull String threadNamePrefix) {
        Intrinsics.checkNotNullParameter(threadNamePrefix, "threadNamePrefix");
        // The stem keeps a format placeholder, so with the prefix io the threads are named io_0,
        // io_1 and so on.
        this.threadNameStem = threadNamePrefix + "_%d";
        this.threadId = new AtomicInteger(0);
    }

    @Override
    @NotNull
    public Thread newThread(@Nullable Runnable runnable) {
        Thread thread = new Thread(runnable);
        // getAndIncrement gives concurrent callers different numbers, starting at 0.
        String format = String.format(this.threadNameStem, Arrays.copyOf(new Object[]{Integer.valueOf(this.threadId.getAndIncrement())}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        thread.setName(format);
        return thread;
    }
}
