/*
 * Supplies one shared single-thread executor, created on first use through the holder class, so
 * tasks run one at a time on a thread named APP_D_WORKER_THREAD.
 */
package com.lg.ndownload;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadExecutors {

    private static class ExecutorHolder {
        private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r);
            thread.setName("APP_D_WORKER_THREAD");
            return thread;
        });
    }
    public static ExecutorService getExecutor() {
        return DownloadExecutors.ExecutorHolder.EXECUTOR;
    }
}
