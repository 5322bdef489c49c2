/*
 * Binds one archive row by filling its title, creation time, version and share label. The download
 * button is handed to ArchiveDownloadHelper. The edit and share clicks open dialogs. Both dialogs
 * need the activity held by CloudArchiveDialog's companion and quietly do nothing when it is null.
 * After a confirmed rename or share, the VArchiveManager callback asks the view model to reload
 * with true.
 */
package com.lg.cloud.holder

import androidx.recyclerview.widget.RecyclerView
import com.lg.cloud.R
import com.lg.cloud.databinding.ItemMyArchiveBinding
import com.lg.cloud.dialog.ArchiveRenameDialog
import com.lg.cloud.dialog.ArchiveShareDialog
import com.lg.cloud.dialog.CloudArchiveDialog
import com.lg.cloud.helper.ArchiveDownloadHelper
import com.lg.cloud.helper.VArchiveManager
import com.lg.cloud.archive.MyArchiveListViewModel
import com.lg.cloud.utils.formatTime
import com.lg.common.utils.DensityUtils
import com.lg.core.common.log.GameEventLogger
import com.lg.vspace.archive.data.ArchiveEntity

internal class MyArchiveItemViewHolder constructor(
    private val binding: ItemMyArchiveBinding,
    private val viewModel: MyArchiveListViewModel
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(entity: ArchiveEntity, tabName: String) {
        binding.titleTv.text = entity.name
        binding.timeTv.text = entity.time.create.formatTime("yyyy-MM-dd HH:mm")
        binding.versionTv.text = binding.root.context.getString(R.string.cloud_archive_version, entity.gameVersion)

        // The label follows isShared, which the adapter's content check compares, so a share
        // change produces a row with different content.
        binding.shareTv.text = if (entity.isShared)
            DensityUtils.getString(R.string.cloud_archive_shared) else DensityUtils.getString(R.string.cloud_archive_share)

        val context = binding.root.context
        ArchiveDownloadHelper.bindDownloadButton(context, tabName, entity, binding.downloadTv)

        // Listeners are replaced on every bind and capture the current entity, so a recycled
        // holder acts on the row it now shows.
        binding.editTv.setOnClickListener {
            edit(entity)
        }

        binding.shareTv.setOnClickListener {
            // The event is logged on every tap, including taps on archives that are already
            // shared, which open no dialog.
            GameEventLogger.logCloudSaveShareDialogShow(entity.gameId, entity.name, entity.id)
            if (!entity.isShared) {
                share(entity)
            }
        }
    }

    private fun edit(entity: ArchiveEntity) {
        val activity = CloudArchiveDialog.companion.activity ?: return
        val dialog = ArchiveRenameDialog(activity, entity)
        dialog.setOnConfirmClickListener {
            // A copy differing only in name is sent, and the bound entity is left as it was.
            VArchiveManager.editArchive(entity.copy(name = it)) {
                viewModel.loadData(true)
            }
        }
        dialog.show()
    }

    private fun share(entity: ArchiveEntity) {
        val activity = CloudArchiveDialog.companion.activity ?: return
        val dialog = ArchiveShareDialog(activity, entity.gameId, entity.gameName, entity.id, entity.name)
        dialog.setOnConfirmClickListener { name, desc ->
            VArchiveManager.shareArchive(entity, name, desc) {
                viewModel.loadData(true)
            }
        }
        dialog.show()
    }
}
