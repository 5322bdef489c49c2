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

    override fun onTaskInfo(id: String, status: DownloadStatus) {
        val entity = DownloadManager.entity(id)
        if (entity != null) statusCallbacks.forEach { it(entity, status) }
        DownloadConfig.listeners(id).forEach { it.onStatusChanged(status) }
    }

    override fun onTotalLength(id: String, contentLength: Long) {
        DownloadConfig.listeners(id).forEach { it.onSizeReceived(contentLength) }
    }

    /** The downloader passes the fraction done here (at most every 100 ms, and at the end). */
    override fun onAverageSpeed(id: String, progress: Float) {
        DownloadConfig.listeners(id).forEach { it.onProgress(progress * 100) }
    }

    /** The downloader passes the speed here, in bytes per millisecond. */
    override fun onProgress(id: String, speed: Float) {
        DownloadConfig.listeners(id).forEach { it.onSpeedChanged(speed) }
    }

    override fun onError(id: String, errorCode: DownloadError, error: Exception?) {
        DownloadConfig.listeners(id).forEach { it.onError(errorCode) }
    }

    override fun onSpeedChanged(id: String, progress: Float) {}

    override fun onRetryCount(id: String, threadCount: Int) {}

    override fun onStart(id: String, connection: URLConnection?, downloadConfig: TaskConfig?) {}

    override fun onResponse(id: String, connection: URLConnection?, redirectedUrl: String?) {}

    override fun onDownloaded(id: String, elapsedTime: Long) {}

    companion object {
        /** The listener game-save downloads use. */
        @JvmField
        val defaultListener = SimpleDownloadListener()
    }
}
