package com.lg.update

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.lg.common.utils.PackageUtils
import com.lg.download.DownloadStatus
import com.lg.download.simple.DownloadConfig
import com.lg.download.simple.DownloadManager
import com.lg.update.databinding.DialogUpdateBinding

/**
 * The update dialog: the update's texts, the download button (which follows the download of the
 * update's version, and once it is downloaded installs it) and, for an optional update only, "later".
 * callback(true) asks for the download, callback(false) declines.
 */
object UpdateDialogHelper {
    fun showUpdateDialog(activity: Activity, updateEntity: UpdateEntity, callback: (Boolean) -> Unit): Dialog {
        val binding = DialogUpdateBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity, R.style.default_dialog_style)
        dialog.setContentView(binding.root)
        updateEntity.title?.let { binding.titleTv.text = it }
        binding.descTv.text = updateEntity.desc
        binding.contentTv.text = updateEntity.content
        dialog.setCancelable(!updateEntity.force)
        binding.cancelTv.visibility = if (updateEntity.force) View.GONE else View.VISIBLE
        binding.cancelTv.setOnClickListener { dialog.cancel() }
        dialog.setOnCancelListener { callback(false) }
        val id = updateEntity.version ?: ""
        binding.updateButton.setOnClickListener {
            val download = DownloadManager.entity(id)
            if (binding.updateButton.status == DownloadStatus.COMPLETED && download != null) {
                PackageUtils.installApkWithPermission(UpdateHelper.INSTANCE.coreContext, download.dirPath + download.fileName)
            } else {
                callback(true)
            }
        }
        DownloadConfig.addListener(id, binding.updateButton)
        dialog.setOnDismissListener { DownloadConfig.removeListener(id, binding.updateButton) }
        dialog.show()
        return dialog
    }
}
