/*
 * Holds three process-wide executors, created when the class loads. IO is a cached pool, light IO
 * is a pool of two threads, and the third posts to the main thread's Looper. Nothing here shuts
 * the pools down.
 */
package com.lg.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's shared executors: IO work, light IO work, and the main thread. */
public final class AppExecutors {
    /**
     * Adds a thread whenever no idle one is free, so any number of slow tasks can run at once.
     */
    private static final ExecutorService IO = Executors.newCachedThreadPool(new CustomThreadFactory("io"));
    /**
     * At most two tasks run at once; the rest wait in the queue.
     */
    private static final ExecutorService LIGHT_WEIGHT_IO = Executors.newFixedThreadPool(2, new CustomThreadFactory("light_io"));
    private static final MainThreadExecutor MAIN = new MainThreadExecutor();

    private AppExecutors() {
    }

    public static Executor ioExecutor() {
        return IO;
    }

    public static Executor lightWeightIoExecutor() {
        return LIGHT_WEIGHT_IO;
    }

    public static MainThreadExecutor mainThread() {
        return MAIN;
    }

    public static final class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Posts even when called on the main thread, so the command runs later, never inline.
            handler.post(command);
        }

        public void executeDelayed(Runnable command, long delayMillis) {
            // The delay counts from this call.
            handler.postDelayed(command, delayMillis);
        }
    }
}
