/*
 * Restores and creates game save archives for apps running inside the virtual environment.
 * Unzipping is a cold Flow that reads the source twice. The first pass counts the file entries.
 * The second pass writes each entry into the virtual app's data, external data or SD-card folders,
 * emitting percentage progress and then one Completed result. Downloads are bridged from a per-id
 * listener into a callbackFlow that ends after an error or after the finished file is looked up.
 * The remaining functions hand work to progress dialogs or launch the trampoline activity with the
 * package name, config and archive as extras.
 */
package com.lg.vspace.archive.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.download.DownloadError
import com.lg.download.DownloadStatus
import com.lg.download.simple.DownloadConfig
import com.lg.download.simple.DownloadListener
import com.lg.vspace.archive.data.ArchiveDownloadStatus
import com.lg.vspace.archive.data.ArchiveEntity
import com.lg.vspace.archive.data.ArchiveStatus
import com.lg.vspace.archive.helper.VArchiveHelper
import com.lg.vspace.archive.ui.dialog.ArchiveGeneratePackageProgressDialog
import com.lg.vspace.archive.ui.dialog.ArchiveProgressDialog
import com.lg.vspace.archive.ui.interfaces.ArchiveProgressPageListener
import com.lg.vspace.archive.ui.utils.ArchiveUtils
import com.lody.virtual.client.core.VirtualCore
import com.lody.virtual.os.VEnvironment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

object ArchiveManager {
    
    /**
     * 根据存档源（Intent 或 File）打开输入流，其他类型返回 null
     */
    private fun <T> getFileInputStream(dst: T): InputStream? {
        // Intent sources are read through the host context's content resolver from their data URI.
        // A missing URI throws, and the unzip flow's catch turns that into Completed(false). Any
        // other type gives a null stream.
        return when (dst) {
            is Intent -> VirtualCore.get().getContext().contentResolver.openInputStream(dst.data!!)
            is File -> FileInputStream(dst)
            else -> null
        }
    }
    
    /**
     * 解压存档，先统计总文件数，再逐个解压并发送进度
     * 
     * @param packageName 包名
     * @param archiveConfig 存档配置（JSON字符串），可以为null
     * @param dst 存档源（File或Intent）
     */
    fun <T> archiveUnzipBindProgress(
        packageName: String,
        archiveConfig: String?, dst: T
    ): Flow<ArchiveStatus> {
        // The flow is cold, so each collection reopens the source twice and reruns the whole
        // restore, including any clearing of package data.
        return flow<ArchiveStatus> {
            // 第一步：统计总文件数（流式，从输入源读取但不写入）
            val inputStream1 = getFileInputStream(dst)
            // This first pass consumes and closes the first stream, which is why a second stream
            // is opened below for the actual extraction.
            val totalFileCount = getZipFileCount(inputStream1)
            
            // 如果文件数为0，直接返回
            if (totalFileCount <= 0) {
                // An empty archive, or one holding only directories, reports failure without
                // touching existing data.
                emit(ArchiveStatus.Completed(false))
                return@flow
            }

            // The game's data is cleared only once the save is known to hold files.
            if (!archiveConfig.isNullOrBlank()) {
                // Only an explicit boolean is_clear set to true wipes the package for the current
                // virtual user, and a missing key leaves the data in place. Invalid JSON or a
                // non-boolean value throws into the catch below.
                val jsonObject = JSONObject(archiveConfig)
                if (jsonObject.has("is_clear")){
                    val isClear = jsonObject.getBoolean("is_clear")
                    if (isClear) {
                        //清空原存档
                        VirtualCore.get().clearPackage(packageName, VirtualCore.get().myUserId())
                    }
                }

            }
            
            // 第二步：执行实际解压（流式，从输入源读取并写入）
            val inputStream2 = getFileInputStream(dst)
            val zipInputStream = ZipInputStream(inputStream2)
            var entry: ZipEntry? = null

            // 配置路径信息
            val archiveExPackage = ArchiveUtils.getExternalAndroidDataPackageByName(packageName)
            val archiveUserPackage = ArchiveUtils.getDataUserPackageByName(packageName)
            val virtualExPackage =
                VEnvironment.getExternalStorageAppDataDir(packageName, VirtualCore.get().myUserId()).absolutePath
            val virtualSDPath =
                VEnvironment.getExternalStorageDirectory(VirtualCore.get().myUserId()).absolutePath
            val virtualUserPackage =
                VEnvironment.getDataUserPackageDirectory(VirtualCore.get().myUserId(), packageName).absolutePath

            var archiveStatus: Boolean
            var extractedFileCount = 0
            var lastProgress = 0

            // Entries are read in stream order. Directories are skipped because parent folders are
            // created on demand for each file.
            while (zipInputStream.nextEntry.also { entry = it } != null) {
                //不解压目录
                if (entry!!.isDirectory) {
                    continue
                }

                var name: String = entry!!.name
                val sdPathSeparator = "sdcard/"
                var targetFile: File? = null
                // The %package_name placeholder is replaced with the target package before prefix
                // matching, so the substituted path can match the prefixes below.
                if (name.contains("%package_name")) {
                    name = name.replace("%package_name", packageName)
                }

                // The folder the entry must stay inside.
                var root = virtualSDPath
                // Prefixes are tried in order: external app data, then user data, then any
                // 'sdcard/' segment, and the first match decides both the rewritten path and the
                // root it must stay in. For example, 'x/sdcard/Download/a.txt' keeps only
                // 'Download/a.txt' under the virtual SD path. A name matching none of them stops
                // the whole restore with Completed(false), and files already written stay in
                // place.
                if (name.contains(archiveExPackage)) {
                    name = name.replace(archiveExPackage, virtualExPackage)
                    root = virtualExPackage
                } else if (name.contains(archiveUserPackage)) {
                    name = name.replace(archiveUserPackage, virtualUserPackage)
                    root = virtualUserPackage
                } else if (name.contains(sdPathSeparator)) {
                    name = File(virtualSDPath, name.substringAfter(sdPathSeparator)).absolutePath
                } else if (!name.contains(sdPathSeparator)) {
                    zipInputStream.close()
                    emit(ArchiveStatus.Completed(false))
                    return@flow
                }
                targetFile = File(name)
                // The canonical path must lie strictly inside the root. Names that climb out
                // through '..' or symlinks, or that resolve to the root itself, abort the restore.
                if (!targetFile.canonicalPath.startsWith(File(root).canonicalPath + File.separator)) {
                    zipInputStream.close()
                    emit(ArchiveStatus.Completed(false))
                    return@flow
                }

                if (targetFile!!.parentFile != null && !targetFile.parentFile.exists()) {
                    targetFile.parentFile.mkdirs()
                }

                if (!targetFile.exists()) {
                    if (entry!!.isDirectory) {
                        targetFile.mkdirs()
                        continue
                    }
                    // An existing file is not recreated; FileOutputStream truncates it, so its old
                    // content is fully replaced.
                    targetFile.createNewFile()
                }
                // Closed even when a write fails.
                BufferedOutputStream(FileOutputStream(targetFile)).use { outSteam ->
                    var readLen = 0
                    val buffer = ByteArray(1024)
                    // read on a ZipInputStream returns -1 at the end of the current entry, so this
                    // loop copies exactly one entry in 1 KB chunks.
                    while (zipInputStream.read(buffer).also { readLen = it } != -1) {
                        outSteam.write(buffer, 0, readLen)
                    }
                }
                zipInputStream.closeEntry()

                // 解压完成后更新进度
                extractedFileCount++
                val progress = (extractedFileCount * 100 / totalFileCount).toInt()
                // The product is a Long because totalFileCount is a Long, so it does not overflow
                // before the division. With 3 files this emits 33, 66 and 100. With 300 files the
                // percentage only changes, and is emitted, on every third file.
                if (progress != lastProgress) {
                    emit(ArchiveStatus.Progress(progress))
                    lastProgress = progress
                }
            }
            // Reaching this point means every entry passed the path checks, so success is reported
            // only after both streams are closed.
            zipInputStream.close()
            inputStream2?.close()
            archiveStatus = true
            emit(ArchiveStatus.Completed(archiveStatus))
        }.catch { e ->
            e.printStackTrace()
            // Any upstream exception, such as I/O errors, bad JSON or a failure while clearing,
            // ends the flow with Completed(false) instead of propagating. Because of flowOn, the
            // body runs on Dispatchers.IO.
            emit(ArchiveStatus.Completed(false))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 从输入流中快速统计ZIP中的文件数（目录不计）
     * 
     * 注意：此方法会消费并关闭输入流，需要在统计后重新打开流以进行实际读取
     */
    private fun getZipFileCount(ins: InputStream?): Long {
        // Only entry headers are advanced with nextEntry, so nothing is written. Closing the
        // ZipInputStream also closes ins.
        var count = 0L
        val zipInputStream = ZipInputStream(ins)
        
        while (true) {
            // 快速跳过，不读取内容；目录不解压，也不计数
            val entry = zipInputStream.nextEntry ?: break
            if (!entry.isDirectory) count++
        }
        zipInputStream.close()
        
        return count
    }

    /**
     * 下载存档文件
     * @param archiveEntity 存档实体信息
     * @return Flow<ArchiveDownloadStatus> 下载状态流
     */
    fun downloadArchive(archiveEntity: ArchiveEntity) : Flow<ArchiveDownloadStatus> = callbackFlow {
        
        // The listener turns download events into flow elements. trySendBlocking may block the
        // callback thread while the channel buffer is full.
        val downloadListener = object : DownloadListener {
            override fun onSpeedChanged(speed: Float) {
                // 速度变化时的回调，暂时不处理
            }

            override fun onSizeReceived(fileSize: Long) {
                // 文件大小接收时的回调，暂时不处理
            }

            override fun onProgress(progress: Float) {
                // 直接发送进度值
                trySendBlocking(ArchiveDownloadStatus.Progress(progress.toInt()))
            }

            override fun onError(error: DownloadError) {
                // 失败：发送错误并结束 Flow
                trySendBlocking(ArchiveDownloadStatus.Error(error))
                // close() ends the channel, which lets awaitClose run and remove the listener.
                close()
            }

            override fun onStatusChanged(status: DownloadStatus) {
                when (status) {
                    DownloadStatus.COMPLETED -> {
                        // The file lookup is synchronous, so it runs in a child coroutine on IO
                        // inside the producer scope rather than on the callback thread. The flow
                        // closes only after the lookup finishes.
                        launch(Dispatchers.IO) {
                            // 下载完成，获取文件并发送完成状态
                            val file = VArchiveHelper.INSTANCE.getArchiveFileSync(archiveEntity)
                            if (file != null && file.exists()) {
                                trySendBlocking(ArchiveDownloadStatus.Completed(file.absoluteFile))
                            } else {
                                // A completed download whose file cannot be found, or no longer
                                // exists, is reported as a generic error.
                                trySendBlocking(ArchiveDownloadStatus.Error(DownloadError.GENERIC_ERROR))
                            }
                            close()
                        }
                    }
                    else -> {
                        // 其他状态，暂时不处理
                    }
                }
            }
        }
        // Listeners are keyed by the entity id, so events from other downloads do not reach this
        // flow.
        DownloadConfig.addListener(archiveEntity.id, downloadListener)
        // started once the listener is in place, so that no early event is missed
        VArchiveHelper.INSTANCE.downloadArchive(archiveEntity)
        // 当Flow被取消或结束时，从监听器移除
        awaitClose {
            // This runs on completion, on error or when the collector cancels. It only removes the
            // listener and does not stop the download itself.
            DownloadConfig.removeListener(archiveEntity.id, downloadListener)
        }
    }

    /**
     * 生成存档文件
     * @param context 上下文实例
     * @param packageName 包名
     * @param archiveConfig 存档配置，JSON字符串
     * @param intent 输出文件的 URI Intent
     * @param listener 存档进度监听，可以接收进度或者成功失败状态
     */
    fun generatePackage(
        context: Context,
        packageName: String,
        archiveConfig: String,
        intent: Intent,
        listener: ArchiveProgressPageListener
    ) {

        val archiveGenPackageProgressDialog = ArchiveGeneratePackageProgressDialog(
            context,
            packageName,
            archiveConfig
        )
        // Generation starts before the dialog is shown. The output goes to the Intent's URI, and
        // progress and the result go to listener.
        archiveGenPackageProgressDialog?.genLocalArchive(intent, listener)
        archiveGenPackageProgressDialog?.show()
    }

    /**
     * 生成存档文件（输出到流）
     * @param context 上下文实例
     * @param packageName 包名
     * @param archiveConfig 存档配置，JSON字符串
     * @param os 输出流
     * @param listener 存档进度监听，可以接收进度或者成功失败状态
     */
    fun generatePackage(
        context: Context,
        packageName: String,
        archiveConfig: String,
        os: OutputStream,
        listener: ArchiveProgressPageListener
    ) {
        val archiveGenPackageProgressDialog = ArchiveGeneratePackageProgressDialog(
            context,
            packageName,
            archiveConfig
        )
        // This works like the Intent variant, except the archive is written to the given stream.
        archiveGenPackageProgressDialog?.genLocalArchive(os, listener)
        archiveGenPackageProgressDialog?.show()
    }
    /**
     * 启动存档跳板Activity
     * @param gamePkg 游戏包名
     * @param archiveEntity 存档实体
     * @param config 存档配置，JSON格式
     */
    fun startArchiveTrampolineActivity(
        gamePkg: String,
        archiveEntity: ArchiveEntity,
        config: String
    ) {
        // The explicit component targets ArchiveTrampolineActivity inside the host app's own
        // package.
        val intent = Intent()
        intent.setComponent(
            ComponentName(
                VirtualCore.get().getContext().packageName,
                ArchiveTrampolineActivity::class.java.name
            )
        )
        intent.putExtra("extra_package_name", gamePkg)
        intent.putExtra("extra_archive_entity", archiveEntity)
        intent.putExtra("extra_archive_config", config)
        // NEW_TASK lets the start succeed from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        VirtualCore.get().getContext().startActivity(intent)
    }

    /**
     * 启动存档跳板Activity（使用本地文件）
     * @param gamePkg 游戏包名
     * @param archiveFile 本地存档文件
     * @param config 存档配置，JSON格式
     */
    fun startArchiveTrampolineActivity(
        gamePkg: String,
        archiveFile: File,
        config: String
    ) {
        val intent = Intent()
        intent.setComponent(
            ComponentName(
                VirtualCore.get().getContext().packageName,
                ArchiveTrampolineActivity::class.java.name
            )
        )
        intent.putExtra("extra_package_name", gamePkg)
        // Only the absolute path is passed here, in place of the entity used by the other
        // overload. The package name and config use the same keys.
        intent.putExtra("extra_archive_file_path", archiveFile.absolutePath)
        intent.putExtra("extra_archive_config", config)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        VirtualCore.get().getContext().startActivity(intent)
    }

    /**
     * 解压本地存档文件
     * @param packageName 游戏包名
     * @param archiveFile 存档文件
     * @param archiveConfig 存档配置，JSON格式
     * @return Flow<ArchiveStatus> 解压进度流
     */
    fun useArchive(
        packageName: String,
        archiveFile: File,
        archiveConfig: String
    ): Flow<ArchiveStatus> {
        // The File itself is the source, so both passes open it with FileInputStream.
        return archiveUnzipBindProgress(packageName, archiveConfig, archiveFile)
    }

    /**
     * 使用存档页面
     * @param context 上下文实例
     * @param packageName 包名
     * @param intent 存档文件的 URI Intent
     * @param archiveConfig 存档配置，JSON字符串
     * @param listener 存档进度监听，可以接收进度或者成功失败状态
     */
    fun useArchive(
        context: Context,
        packageName: String,
        intent: Intent,
        archiveConfig: String?,
        listener: ArchiveProgressPageListener
    ) {

        // The dialog runs the restore from the Intent's URI and reports to listener. Unlike the
        // File overload, the config may be null here.
        val archiveDialog = ArchiveProgressDialog(context, packageName)
        archiveDialog?.useArchive(intent, archiveConfig, listener)
        archiveDialog?.show()
    }
}
