package com.lg.cloud.helper

import android.annotation.SuppressLint
import android.app.Activity
import com.google.gson.JsonObject
import com.lg.cloud.archive.ArchiveManagerViewModel
import com.lg.cloud.networking.BiResponse
import com.lg.common.toast.ToastUtils2
import com.lg.vspace.archive.data.ArchiveEntity
import com.lg.vspace.archive.db.VArchiveEntity
import com.lg.vspace.archive.helper.VArchiveHelper
import com.lody.virtual.client.core.VirtualCore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/** The cloud saves of the running game, through its ArchiveManagerViewModel (made for the game's save config URL). */
object VArchiveManager {
    @JvmField
    val instance = this

    private var archiveConfigUrl = ""

    /** The client for the running game; null until the save config URL is set. */
    var client: ArchiveManagerViewModel? = null
        private set

    fun setArchiveConfigUrl(url: String) {
        val gameId = VirtualCore.get().gameId
        if (client?.gameId != gameId || url != archiveConfigUrl) {
            archiveConfigUrl = url
            client = ArchiveManagerViewModel(gameId, VirtualCore.get().gameName, url)
        }
    }

    /** The user's saves of the game (page 1; empty on failure). */
    fun queryMyArchives(callback: (List<ArchiveEntity>) -> Unit) {
        client?.checkIfArchivesLimit(callback)
    }

    fun editArchive(archive: ArchiveEntity, onSuccess: () -> Unit) {
        client?.editMyArchive(archive, onSuccess)
    }

    fun shareArchive(archive: ArchiveEntity, shareName: String, shareDesc: String, onSuccess: () -> Unit) {
        client?.shareArchive(archive, shareName, shareDesc, onSuccess)
    }

    /**
     * Packs the game's save (the files its save config names) into a zip, uploads the zip and
     * records it as the user's save named name: a new one, or in place of replacedArchiveId.
     */
    fun uploadArchive(activity: Activity, name: String, replacedArchiveId: String) {
        val client = client ?: return
        client.getArchiveConfigString { config ->
            val zip = File(VArchiveHelper.INSTANCE.archivePath, "${System.currentTimeMillis()}.zip")
            VArchiveHelper.INSTANCE.saveGameArchive(activity, VirtualCore.get().currentPackage, config, zip) { saved ->
                upload(client, saved, name, replacedArchiveId)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun upload(client: ArchiveManagerViewModel, saved: VArchiveEntity, name: String, replacedArchiveId: String) {
        ArchiveManagerViewModel.mApi.uploadArchiveFile(client.gameId, File(saved.filePath).asRequestBody("application/zip".toMediaType()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<JsonObject>() {
                override fun onSuccess(data: JsonObject) {
                    val archive = ArchiveEntity("", name, "", data.get("url").asString, archiveConfigUrl, saved.md5,
                        saved.gameVersion, time = ArchiveEntity.Time(saved.time), gameId = client.gameId, gameName = client.gameName)
                    if (replacedArchiveId.isEmpty()) client.postArchive(archive) else client.replaceArchive(archive, replacedArchiveId)
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    ToastUtils2.showToast("上传失败")
                }
            })
    }
}
