/*
 * Callback interface for a download's lifecycle: its start, the response with any redirected URL,
 * the total length, progress and speed updates, retries, errors with a typed code and cause, and
 * completion with the elapsed time.
 */
package app.download.listener;

import app.download.DownloadError;
import app.download.DownloadStatus;

import com.lg.ndownload.DownloadConfig;

import java.net.URLConnection;

/**
 * Every callback carries the download id, so one listener can tell several downloads apart.
 */
public interface DownloadListener {

    void onRetryCount(String id, int threadCount);

    void onError(String id, DownloadError errorCode, Exception error);

    void onStart(String id, URLConnection connection, DownloadConfig downloadConfig);

    void onTaskInfo(String id, DownloadStatus status);

    void onResponse(String id, URLConnection connection, String redirectedUrl);

    void onTotalLength(String id, long contentLength);

    void onAverageSpeed(String id, float progress);

    void onSpeedChanged(String id, float progress);

    void onProgress(String id, float speed);

    void onDownloaded(String id, long elapsedTime);
}
