package com.lg.ndownload;

import app.download.DownloadError;
import app.download.DownloadStatus;

/**
 * Each event names both the thread slot and the block it concerns.
 */
interface DownloadCallback {
    void onProgress(int threadPosition, int blockPosition, long downloadedLength);

    void onComplete(int threadPosition, int blockPosition, DownloadStatus downloadStatus);

    void onError(int threadPosition, int blockPosition, DownloadError downloadError, Exception ex);
}
