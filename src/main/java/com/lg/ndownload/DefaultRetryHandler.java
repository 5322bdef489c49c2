/*
 * Fallback RetryHandler that always asks for internal retries and, when called on, runs the retry
 * action at once.
 */
package com.lg.ndownload;

class DefaultRetryHandler implements RetryHandler{

    @Override
    public void handleRetryExternally(String taskId, Runnable retry, Runnable pause) {
        retry.run();
    }

    @Override
    public int decideRetryOption(String taskId, Exception exception) {
        return RETRY_INTERNAL;
    }
}
