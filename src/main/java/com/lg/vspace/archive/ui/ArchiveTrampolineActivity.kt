/*
 * Picks a save file in a fixed order: an explicit path wins, then the entity's md5 looked up by
 * VArchiveHelper, and only when neither gives a file does it download. Each outcome handled here
 * ends in finishWith, which reports to VArchiveHelper and closes this activity; the activity sets
 * no content view of its own.
 */
package com.lg.vspace.archive.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.lg.vspace.archive.data.ArchiveDownloadStatus
import com.lg.vspace.archive.data.ArchiveEntity
import com.lg.vspace.archive.helper.VArchiveHelper
import com.lg.vspace.archive.ui.interfaces.ArchiveProgressPageListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Applies a save to a game (started by ArchiveManager.startArchiveTrampolineActivity): the save
 * file of extra_archive_file_path, or of extra_archive_entity (downloaded first when this device
 * doesn't have it), goes through ArchiveManager.useArchive with the config of
 * extra_archive_config; the result goes to VArchiveHelper's apply listener.
 */
class ArchiveTrampolineActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing package name becomes "" and is still passed on and reported.
        val gamePkg = intent.getStringExtra("extra_package_name").orEmpty()
        val config = intent.getStringExtra("extra_archive_config")
        val filePath = intent.getStringExtra("extra_archive_file_path")
        // The nullable cast turns a missing extra into null; an extra of another type would throw
        // ClassCastException.
        val entity = intent.getSerializableExtra("extra_archive_entity") as ArchiveEntity?
        val file = if (filePath != null) File(filePath) else entity?.let { VArchiveHelper.INSTANCE.getArchiveFile(it.md5) }
        when {
            file != null -> apply(gamePkg, file, config)
            // Collected on the main dispatcher, so apply runs on the main thread; Progress values
            // are ignored.
            entity != null -> CoroutineScope(Dispatchers.Main).launch {
                ArchiveManager.downloadArchive(entity).collect {
                    if (it is ArchiveDownloadStatus.Completed) apply(gamePkg, it.file, config)
                    if (it is ArchiveDownloadStatus.Error) finishWith(gamePkg, false)
                }
            }
            else -> finishWith(gamePkg, false)
        }
    }

    private fun apply(gamePkg: String, file: File, config: String?) {
        ArchiveManager.useArchive(this, gamePkg, Intent().setData(Uri.fromFile(file)), config,
            object : ArchiveProgressPageListener {
                override fun completed(isSuccess: Boolean) = finishWith(gamePkg, isSuccess)

                override fun onCancel() = finishWith(gamePkg, false)
            })
    }

    private fun finishWith(gamePkg: String, isSuccess: Boolean) {
        // Reported before finish(), so the listener hears the result while the activity is still
        // running.
        VArchiveHelper.INSTANCE.onApplyGameArchiveFinished(gamePkg, isSuccess)
        finish()
    }
}
