package com.lg.ndownload;

import app.download.DownloadError;
import app.download.DownloadStatus;

/**
 * Each event names both the block and the task it concerns.
 */
interface DownloadCallback {
    void onProgress(int blockId, int taskId, long downloadedLength);

    void onComplete(int blockId, int taskId, DownloadStatus downloadStatus);

    void onError(int blockId, int taskId, DownloadError downloadError, Exception ex);
}
