/*
 * Lets callers choose internal retry, external retry handling or abort after download errors.
 */
package com.lg.ndownload;

public interface RetryHandler {
    int RETRY_INTERNAL = 0;
    int HANDLED_EXTERNALLY = 1;
    int ABORT = 2;

    int decideRetryOption(String id, Exception exception);
    void handleRetryExternally(String id, Runnable retryDownload, Runnable terminateDownload);
}
