package com.lg.download.simple

import app.download.DownloadError
import app.download.DownloadStatus
import com.lg.ndownload.DownloadConfig as TaskConfig
import java.net.URLConnection
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The downloader's listener: passes each download's events to the listeners registered for its id
 * in DownloadConfig, and its status changes first to the status callbacks (so what they store on
 * COMPLETED is there when those listeners hear of it).
 */
open class SimpleDownloadListener : app.download.listener.DownloadListener {
    private val statusCallbacks = CopyOnWriteArraySet<(SimpleDownloadEntity, DownloadStatus) -> Unit>()

    fun addStatusCallback(callback: (SimpleDownloadEntity, DownloadStatus) -> Unit) {
        statusCallbacks.add(callback)
    }

    override fun onTaskInfo(link: String, status: DownloadStatus) {
        val entity = DownloadManager.entity(link)
        if (entity != null) statusCallbacks.forEach { it(entity, status) }
        DownloadConfig.listeners(link).forEach { it.onStatusChanged(status) }
    }

    override fun onTotalLength(link: String, contentLength: Long) {
        DownloadConfig.listeners(link).forEach { it.onSizeReceived(contentLength) }
    }

    /** The downloader passes the fraction done here (at most every 100 ms, and at the end). */
    override fun onAverageSpeed(link: String, speedKBs: Float) {
        DownloadConfig.listeners(link).forEach { it.onProgress(speedKBs * 100) }
    }

    /** The downloader passes the speed here, in bytes per millisecond. */
    override fun onProgress(link: String, progress: Float) {
        DownloadConfig.listeners(link).forEach { it.onSpeedChanged(progress) }
    }

    override fun onError(link: String, errorCode: DownloadError, error: Exception?) {
        DownloadConfig.listeners(link).forEach { it.onError(errorCode) }
    }

    override fun onSpeedChanged(link: String, speedKBs: Float) {}

    override fun onRetryCount(link: String, retryCount: Int) {}

    override fun onStart(link: String, connection: URLConnection?, downloadConfig: TaskConfig?) {}

    override fun onResponse(link: String, connection: URLConnection?, responseMessage: String?) {}

    override fun onDownloaded(link: String, savedTime: Long) {}

    companion object {
        /** The listener game-save downloads use. */
        @JvmField
        val defaultListener = SimpleDownloadListener()
    }
}
