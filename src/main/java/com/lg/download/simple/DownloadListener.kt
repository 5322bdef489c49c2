package com.lg.download.simple

import app.download.DownloadError
import com.lg.download.DownloadStatus

/** What one download reports to a listener registered for its id in DownloadConfig. */
interface DownloadListener {
    /** Speed in bytes per millisecond (about KB/s). */
    fun onSpeedChanged(speed: Float)

    fun onSizeReceived(fileSize: Long)

    /** Percent done, 0 to 100. */
    fun onProgress(progress: Float)

    fun onError(error: DownloadError)

    fun onStatusChanged(status: DownloadStatus)
}
