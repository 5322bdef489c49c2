/*
 * Shows a dialog with no title, a transparent background and no way to cancel it, which tracks
 * archive unpacking. useArchive first kills the package if it is running. It then collects
 * statuses from ArchiveManager on the main thread and writes each percentage to the bar and the
 * label. On completion it passes the success flag to the listener and dismisses itself.
 */
package com.lg.vspace.archive.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import com.lg.archive.databinding.ArchiveCloudProgressBinding
import com.lg.vspace.archive.data.ArchiveStatus
import com.lg.vspace.archive.ui.ArchiveManager
import com.lg.vspace.archive.ui.interfaces.ArchiveProgressPageListener
import com.lody.virtual.client.core.VirtualCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 使用存档时显示进度的对话框
 * @param context 上下文
 * @param packageName 包名
 */
class ArchiveProgressDialog(context: Context, private val packageName: String) : Dialog(context) {
    /**
     * Inflated lazily with the VirtualCore context rather than the dialog's own context. It is
     * first used in onCreate or on the first progress update.
     */
    private val binding: ArchiveCloudProgressBinding by lazy {
        ArchiveCloudProgressBinding.inflate(LayoutInflater.from(VirtualCore.get().getContext()))
    }

    fun <T> useArchive(
        dst: T,
        archiveConfig: String?,
        listener: ArchiveProgressPageListener
    ) {
        val userId: Int = VirtualCore.get().myUserId()
        // The app is killed before unpacking starts.
        if (VirtualCore.get().isAppRunning(packageName, userId, false)) {
            VirtualCore.get().killApp(packageName, userId)
        }
        // Collection runs on the main thread, so the view updates need no thread switch.
        CoroutineScope(Dispatchers.Main).launch {
            ArchiveManager.archiveUnzipBindProgress(packageName, archiveConfig, dst)
                .collect {
                    // Statuses other than Progress and Completed are ignored. For example, value
                    // 40 sets the bar to 40 and the text to "40%".
                    if (it is ArchiveStatus.Progress) {
                        binding.progressBar.progress = it.value
                        binding.progressText.text = "${it.value}%"
                    } else if (it is ArchiveStatus.Completed) {
                        listener.onCompleted(it.isSuccess)
                        dismiss()
                    }
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Neither a back press nor an outside touch closes it. Only a Completed status dismisses
        // it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(binding.root)
    }

}
