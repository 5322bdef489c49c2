package app.download.listener;

import app.download.DownloadError;
import app.download.DownloadStatus;

import com.lg.ndownload.DownloadConfig;

import java.net.URLConnection;

/**
 * Every callback carries the download link, so one listener can tell several downloads apart.
 */
public abstract interface DownloadListener {

    void onRetryCount(String link, int retryCount);

    void onError(String link, DownloadError errorCode, Exception error);

    void onStart(String link, URLConnection connection, DownloadConfig downloadConfig);

    void onTaskInfo(String link, DownloadStatus status);

    void onResponse(String link, URLConnection connection, String responseMessage);

    void onTotalLength(String link, long contentLength);

    void onAverageSpeed(String link, float speedKBs);

    void onSpeedChanged(String link, float speedKBs);

    void onProgress(String link, float progress);

    void onDownloaded(String link, long savedTime);
}
