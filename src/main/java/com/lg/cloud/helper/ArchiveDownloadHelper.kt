/*
 * Binds the download/use button of a cloud save row. The label is chosen at bind time from whether
 * the save's md5 is already on the device. Each tap repeats that check, logs the tap with the tab
 * name and the chosen action, then either downloads the save or applies the stored one. A download
 * sets the button text from its status flow: the percent during progress, the use label on
 * completion, and the download label plus a toast on error. Applying fetches the game's save
 * config through VArchiveManager's client and starts the trampoline activity for the current
 * package.
 */
package com.lg.cloud.helper

import android.content.Context
import android.widget.TextView
import com.lg.cloud.R
import com.lg.common.toast.ToastUtils2
import com.lg.core.common.log.GameEventLogger
import com.lg.vspace.archive.data.ArchiveDownloadStatus
import com.lg.vspace.archive.data.ArchiveEntity
import com.lg.vspace.archive.helper.VArchiveHelper
import com.lg.vspace.archive.ui.ArchiveManager
import com.lody.virtual.client.core.VirtualCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The download button of a cloud save's row: 下载 keeps the save on this device (the button shows
 * the percent, then 使用), 使用 applies the kept save to the running game. Each tap is logged with
 * the tab's name.
 */
object ArchiveDownloadHelper {
    fun bindDownloadButton(context: Context, tabName: String, archive: ArchiveEntity, button: TextView) {
        val downloaded = VArchiveHelper.INSTANCE.isArchiveDownloaded(archive.md5)
        button.text = context.getString(if (downloaded) R.string.cloud_archive_use else R.string.cloud_archive_download)
        button.setOnClickListener {
            // The check is repeated at tap time instead of using the bind-time value, so a tap
            // after a completed download applies the save rather than downloading it again.
            val download = !VArchiveHelper.INSTANCE.isArchiveDownloaded(archive.md5)
            GameEventLogger.logCloudSaveDownload(archive.gameId, archive.name, archive.id, tabName, download)
            if (download) download(context, archive, button) else use(archive)
        }
    }

    private fun download(context: Context, archive: ArchiveEntity, button: TextView) {
        // Collected on the main dispatcher, so each status can set the button text directly; e.g.
        // a Progress of 42 shows "42%".
        CoroutineScope(Dispatchers.Main).launch {
            ArchiveManager.downloadArchive(archive).collect {
                when (it) {
                    is ArchiveDownloadStatus.Progress -> button.text = "${it.value}%"
                    is ArchiveDownloadStatus.Completed -> button.text = context.getString(R.string.cloud_archive_use)
                    is ArchiveDownloadStatus.Error -> {
                        button.text = context.getString(R.string.cloud_archive_download)
                        ToastUtils2.showToast(context.getString(R.string.cloud_archive_download_failed))
                    }
                }
            }
        }
    }

    private fun use(archive: ArchiveEntity) {
        // Does nothing while no client exists, which is until the save config URL has been set.
        VArchiveManager.client?.getArchiveConfigString { config ->
            ArchiveManager.startArchiveTrampolineActivity(VirtualCore.get().currentPackage, archive, config)
        }
    }
}
