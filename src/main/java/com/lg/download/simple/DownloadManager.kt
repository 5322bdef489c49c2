package com.lg.download.simple

import android.app.Application
import com.lg.ndownload.DownloadDatabase
import java.util.concurrent.ConcurrentHashMap
import com.lg.ndownload.DownloadConfig as TaskConfig
import com.lg.ndownload.DownloadManager as TaskManager

/** The app's entry to the block downloader (com.lg.ndownload): starts and removes downloads by id. */
object DownloadManager {
    private val entities = ConcurrentHashMap<String, SimpleDownloadEntity>()

    /** Version of the app update the update download is for ("" when there is none). */
    var targetVersion: String? = null

    /** Opens download.db, where the downloader keeps each download's progress to resume it. */
    fun init(application: Application) {
        DownloadDatabase.init(application)
    }

    /** Starts the download, or resumes it from its saved progress when its id is known. */
    fun start(config: TaskConfig) {
        entities[config.id] = SimpleDownloadEntity(config.id, config.pathToStore, config.fileName)
        TaskManager.getInstance().start(config)
    }

    fun startDownload(config: TaskConfig) = start(config)

    /** Stops the download's threads and drops the task and its saved progress; the file stays. */
    fun removeDownload(id: String) {
        TaskManager.getInstance().pause(id)
        TaskManager.getInstance().cancel(id)
        DownloadDatabase.getInstance().deleteById(id)
        entities.remove(id)
    }

    internal fun entity(id: String): SimpleDownloadEntity? = entities[id]
}
