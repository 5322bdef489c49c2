package app.download;

/** State of a download task and of each of its block threads. */
public enum DownloadStatus {
    UNKNOWN,
    QUEUED,
    DOWNLOADING,
    PAUSED,
    AUTOPAUSED,
    COMPLETED,
    CANCELLED
}
