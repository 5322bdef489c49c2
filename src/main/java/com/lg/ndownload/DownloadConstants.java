/*
 * Retry delay, default block count and error retry limit shared by downloads.
 */
package com.lg.ndownload;

public class DownloadConstants {
    public static final long RETRY_DELAY_MS = 2000;
    protected static final int DEFAULT_BLOCK_COUNT = 1;
    protected static final int MAX_ERROR_RETRIES = 5;
}
