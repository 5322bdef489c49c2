/*
 * Packs an app's files into a zip archive while a non-cancelable dialog shows progress.
 * genLocalArchive runs everything in a coroutine on the main thread. initConfig first parses the
 * config into include and exclude lists and counts the files to pack with collectArchiveFiles.
 * genLocalArchiveZip then walks the same include paths and writes each file as a zip entry,
 * emitting Progress values and finally a Completed status. The count fills totalCount and the
 * zipping advances processedCount, so initConfig has to finish before compression starts; the flow
 * chain in genLocalArchive keeps that order.
 */
package com.lg.vspace.archive.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import com.lg.archive.databinding.ArchiveCloudProgressBinding
import com.lg.vspace.archive.data.ArchiveStatus
import com.lg.vspace.archive.ui.interfaces.ArchiveProgressPageListener
import com.lg.vspace.archive.ui.utils.ArchiveUtils
import com.lody.virtual.client.core.VirtualCore
import com.lody.virtual.os.VEnvironment
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

class ArchiveGeneratePackageProgressDialog(
    context: Context,
    var packageName: String,
    var archiveConfig: String
): Dialog(context) {
    /**
     * Inflated lazily from the VirtualCore context rather than the dialog's own context; its first
     * use is usually setContentView in onCreate.
     */
    private val mBinding: ArchiveCloudProgressBinding by lazy {
        ArchiveCloudProgressBinding.inflate(LayoutInflater.from(VirtualCore.get().getContext()))
    }
    /**
     * Every occurrence of the package name in an entry path is replaced by this token.
     */
    private val placeholderStr = "%package_name"
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    private var archiveIncludeList = arrayListOf<String>()
    private var archiveExcludeList = arrayListOf<String>()
    private var totalCount = 0
    private var processedCount = 0

    /**
     * Recursively gathers, on the IO dispatcher, the regular files under archiveFile. A single
     * existing file returns itself, and a missing path returns an empty list. The exclude list is
     * checked only against children, never against archiveFile itself.
     */
    private suspend fun collectArchiveFiles(archiveFile: File) : List<File> {
        val fileList = arrayListOf<File>()
        return withContext(Dispatchers.IO) {
            if (archiveFile.isDirectory) {
                // An empty directory with no length is skipped
                if (archiveFile.listFiles()!!.isEmpty() && archiveFile.length() <= 0) {
                    return@withContext fileList
                }

                for (file in archiveFile.listFiles()!!) {
                    var toExclude = false
                    for (excludeFile in archiveExcludeList) {
                        // This is a substring test on the absolute path, so the exclude entry
                        // "cache" drops "/d/cache/a" and also "/d/mycache.db".
                        if (file.absolutePath.contains(excludeFile)) {
                            //如果是备份黑名单，过滤掉
                            toExclude = true
                            break
                        }
                    }

                    if (toExclude) continue

                    if (file.isFile) {
                        fileList.add(file)
                    } else {
                        val subList = collectArchiveFiles(file)
                        fileList.addAll(subList)
                    }
                }
            } else {
                if (archiveFile.exists()) {
                    fileList.add(archiveFile)
                }
            }
            fileList
        }
    }

    /**
     * Uses the same traversal and exclusion rules as collectArchiveFiles, so each file written
     * here was also counted in totalCount, as long as the tree has not changed in between.
     */
    private suspend fun compressionArchiveZip(packageName: String, zipOutputStream: ZipOutputStream, archiveFile: File, flowCollector: FlowCollector<ArchiveStatus>) {
        if (archiveFile.isDirectory) {
            // An empty directory with no length is skipped
            if (archiveFile.listFiles()!!.isEmpty() && archiveFile.length() <= 0) {
                return
            }

            for (file in archiveFile.listFiles()!!) {
                var toExclude = false
                for (excludeFile in archiveExcludeList) {
                    if (file.absolutePath.contains(excludeFile)) {
                        //如果是备份黑名单，过滤掉
                        toExclude = true
                        break
                    }
                }

                if (toExclude) continue

                if (file.isFile) {
                    compressionArchiveZip(packageName, zipOutputStream, file, flowCollector)
                } else {
                    compressionArchiveZip(packageName, zipOutputStream, file, flowCollector)
                }
            }
        } else {
            if (archiveFile.exists()) {
                val fileInputStream = FileInputStream(archiveFile)

                // The entry name is built in three steps. A prefix under the external data
                // directory is swapped for the ArchiveUtils path, then a prefix under the virtual
                // data directory is swapped the same way, and finally each occurrence of
                // packageName becomes the placeholder. For example, "<dataDir>/com.a/f" becomes
                // "<mapped>/%package_name/f" if the mapped path holds the package name.
                var finalFilePath = archiveFile.absolutePath
                val packageDataPath = VEnvironment.getExternalStorageAppDataDir(packageName, VirtualCore.get().myUserId())
                if (archiveFile.absolutePath.contains(packageDataPath.absolutePath) ) {
                    finalFilePath = archiveFile.absolutePath.replace(packageDataPath.absolutePath, ArchiveUtils.getExternalAndroidDataPackageByName(packageName),false)
                }

                val virtualSystemDataPath = VEnvironment.getDataUserPackageDirectory(VirtualCore.get().myUserId(), packageName)
                if (archiveFile.absolutePath.contains(virtualSystemDataPath.absolutePath) ) {
                    finalFilePath = archiveFile.absolutePath.replace(virtualSystemDataPath.absolutePath, ArchiveUtils.getDataUserPackageByName(packageName),false)
                }
                val replacePackageName = finalFilePath.replace(packageName, placeholderStr, false)
                fileInputStream.use {
                    zipOutputStream.putNextEntry(ZipEntry(replacePackageName))
                    // Copies the file in 2048-byte chunks until read returns -1 at the end of the
                    // file.
                    val buffer = ByteArray(2048)
                    var length  = fileInputStream.read(buffer)
                    while (length > 0) {
                        zipOutputStream.write(buffer, 0, length)
                        length  = fileInputStream.read(buffer)
                    }
                    zipOutputStream.closeEntry()
                }

                processedCount++
                val p = processedCount * 100/ totalCount
                // Uses integer percent: with 3 of 8 files done, 300/8 = 37. A value is emitted
                // only when it exceeds the bar's current progress, so the same percent is not
                // emitted again.
                if (p > mBinding.progressBar.progress) {
                    flowCollector.emit(ArchiveStatus.Progress(p))
                }
            }
        }
    }

    /**
     * Yields Completed(false) at once when both lists are empty. finish() writes the zip trailer
     * without closing os, so whoever passed os still owns it. Any exception during zipping is
     * printed and turned into Completed(false).
     */
    private fun genLocalArchiveZip(os: OutputStream): Flow<ArchiveStatus> {
        return flow<ArchiveStatus>{
            if (archiveIncludeList.isEmpty() && archiveExcludeList.isEmpty()) {
                emit(ArchiveStatus.Completed(false))
                return@flow
            }

            val zipOutputStream = ZipOutputStream(os)
            for (path in archiveIncludeList) {
                compressionArchiveZip(packageName, zipOutputStream, File(path), this)
            }
            zipOutputStream.finish()

            // 压缩完成
            emit(ArchiveStatus.Completed(true))
        }.catch { e ->
            e.printStackTrace()
            emit(ArchiveStatus.Completed(false))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Replaces both lists from the parsed config, then adds the number of files under each include
     * path to totalCount.
     */
    private suspend fun initConfig() {
        val config = ArchiveUtils.parseArchiveConfig(packageName, archiveConfig)
        archiveIncludeList = config.includeList
        archiveExcludeList = config.excludeList
        //计算文件个数
        for (filePath in archiveIncludeList) {
            totalCount += collectArchiveFiles(File(filePath)).size
        }
    }

    /**
     * An Intent destination is opened through the content resolver from its data Uri and closed
     * when zipping completes. A raw OutputStream is used as given and is not closed here. Any
     * other type, or a null stream, yields a single Completed(false).
     */
    fun <T> genLocalArchive(dstArchive: T, listener: ArchiveProgressPageListener) {
        coroutineScope.launch {
            // Running initConfig inside this upstream flow means counting is done before
            // flatMapLatest builds the zip flow.
            flow<Unit> {
                initConfig()
                emit(Unit)
            }.flatMapLatest {
                val flow = flow<ArchiveStatus> {
                    emit(ArchiveStatus.Completed(false))
                }
                when(dstArchive) {
                    is Intent -> {
                        val outputStream = VirtualCore.get().getContext().contentResolver.openOutputStream(dstArchive.data!!)
                        if (outputStream != null) {
                            // The stream opened here is closed here, once the zip is done.
                            genLocalArchiveZip(outputStream).onCompletion { outputStream.close() }
                        } else {
                            flow
                        }
                    }
                    is OutputStream -> {
                        genLocalArchiveZip(dstArchive)
                    }
                    else -> {
                        flow
                    }
                }
            }.flowOn(Dispatchers.IO)
                .catch {
                    emit(ArchiveStatus.Completed(false))
                }
                .collect { status ->
                    when (status) {
                        is ArchiveStatus.Progress -> {
                            mBinding.progressBar.progress = status.value
                            mBinding.progressText.text = "${status.value}%"
                        }
                        is ArchiveStatus.Completed -> {
                            // The listener is notified before the dialog is dismissed.
                            listener.onCompleted(status.isSuccess)
                            dismiss()
                        }
                        else -> { }
                    }
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //去除Title
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        //去除背景
        val window = this.window
        // A transparent background, so only the inflated layout is visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog cannot be cancelled, so the only way it closes is the Completed branch in
        // genLocalArchive.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        this.setContentView(mBinding.root)
    }
}
