package app.download;

/** Why a download stopped, as the downloader reports it to its listener. */
public enum DownloadError {
    EMPTY_URL,
    PRE_DOWNLOAD_CONNECTION_ERROR,
    PRE_DOWNLOAD_INTERNAL_ERROR,
    HTTP_NOT_FOUND,
    RESOURCE_IS_FORBIDDEN,
    DOWNLOAD_CONNECTION_ERROR,
    DISK_IS_FULL,
    FILE_CORRUPTED,
    GENERIC_ERROR
}
