/*
 * Manages one game's cloud saves for the signed-in player. It fetches and caches an archive
 * configuration text from mConfigUrl, and sends create, replace, list, share, unshare, delete and
 * rename requests through one shared Retrofit service. Each Rx request runs on the io scheduler
 * and delivers its result on the Android main thread. There the result sets uploadSuccess or
 * shareSuccess, shows a toast, logs through GameEventLogger or invokes a caller callback. The
 * config fetch starts from init, so later calls to getArchiveConfigString get the cached text once
 * it has arrived.
 */
package com.lg.cloud.archive

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lg.cloud.networking.ApiService
import com.lg.cloud.networking.BiResponse
import com.lg.cloud.utils.toRequestBody
import com.lg.common.toast.ToastUtils2
import com.lg.common.utils.GsonUtils
import com.lg.core.common.log.GameEventLogger
import com.lg.login.network.GlobalParamInterceptor
import com.lg.login.network.OkHttpRetryInterceptor
import com.lg.vspace.archive.data.ArchiveEntity
import com.lg.vspace.networking.RetrofitManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

import java.io.IOException

class ArchiveManagerViewModel(
    val gameId: String,
    val gameName: String,
    private val mConfigUrl: String
) : ViewModel() {

    companion object {
        /**
         * Created once in the companion and shared by every instance of this ViewModel; the two
         * interceptors are added to the client builder in this order.
         */
        val mApi: ApiService = RetrofitManager.INSTANCE.createService(ApiService::class.java) {
            it.addInterceptor(GlobalParamInterceptor())
            it.addInterceptor(OkHttpRetryInterceptor())
        }
    }

    /**
     * Cached config body; while it is empty, each call to getArchiveConfigString starts a new
     * download.
     */
    private var archiveConfigStr: String = ""
    /**
     * With a cached value the callback runs at once on the caller's thread; otherwise it runs on
     * OkHttp's background callback thread, not the main thread. Calls made before the first
     * response arrives each start their own request.
     */
    fun getArchiveConfigString(callback: ((String) -> Unit)? = null) {
        if (archiveConfigStr.isNotEmpty()) {
            callback?.invoke(archiveConfigStr)
            return
        }
        if (mConfigUrl.isNotEmpty()) {
            // A fresh OkHttpClient per fetch, separate from mApi, so the companion's interceptors
            // do not apply to this request.
            val client = OkHttpClient()
            val request = Request.Builder().url(mConfigUrl).build()
            client.newCall(request).enqueue(object : Callback {
                // On failure, an error answer, and an empty URL below, the callback is never
                // invoked, so callers must not wait on it.
                override fun onFailure(call: Call, e: IOException) {
                    ToastUtils2.showToast("获取存档配置失败")
                    e.printStackTrace()
                }

                override fun onResponse(call: Call, response: Response) {
                    // An error answer is a failure: its body is not kept as the config.
                    if (!response.isSuccessful) {
                        // Routes HTTP errors through the same failure handler, so they get the
                        // same toast and stack trace as network errors.
                        onFailure(call, IOException("HTTP " + response.code))
                        return
                    }
                    // A success with no body stores an empty string, so the callback receives ""
                    // and the next call downloads again.
                    archiveConfigStr = response.body?.string() ?: ""
                    callback?.invoke(archiveConfigStr)
                }
            })
        } else {
            ToastUtils2.showToast("获取存档配置失败")
        }
    }

    /**
     * Both postArchive and replaceArchive write true or false here, so an observer cannot tell
     * which call produced the value; setValue is valid because results are observed on the main
     * thread.
     */
    val uploadSuccess = MutableLiveData<Boolean>()
    val shareSuccess = MutableLiveData<Boolean>()

    /**
     * Must stay below archiveConfigStr's declaration: Kotlin runs property initializers and init
     * blocks in text order, and otherwise the initializer could reset the field to empty after the
     * fetch had begun. No callback is passed, so the result is only cached.
     */
    init {
        // 初始化存档配置
        getArchiveConfigString()
    }

    @SuppressLint("CheckResult")
    fun postArchive(archiveEntity: ArchiveEntity) {
        // The same five fields are sent by replaceArchive.
        val params = mapOf(
            "name" to archiveEntity.name,
            "url" to archiveEntity.url,
            "config_url" to archiveEntity.configUrl,
            "game_version" to archiveEntity.gameVersion,
            "md5" to archiveEntity.md5
        )
        mApi.postMyArchive(gameId, params.toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    uploadSuccess.setValue(true)
                    ToastUtils2.showToast("上传成功")
                    // data.string() consumes the body, so it can be read only once. The logged id
                    // is the server's "_id" for the newly created save, whereas replaceArchive
                    // logs archiveEntity.id.
                    val result: MutableMap<*, *>? = GsonUtils.fromJson(data.string(), MutableMap::class.java)
                    val id = result?.get("_id")
                    GameEventLogger.logCloudSaveUploadDialogShow(
                        gameId,
                        gameName,
                        id as String,
                        archiveEntity.name,
                        true
                    )
                }

                override fun onFailure(exception: Exception) {
                    // BiResponse's own failure handling runs first, then the LiveData, toast and
                    // log.
                    super.onFailure(exception)
                    uploadSuccess.setValue(false)

                    ToastUtils2.showToast("上传失败")
                    // An empty id is logged because no save was created.
                    GameEventLogger.logCloudSaveUploadDialogShow(
                        gameId,
                        gameName,
                        "",
                        archiveEntity.name,
                        false
                    )
                }
            })
    }

    @SuppressLint("CheckResult")
    fun replaceArchive(archiveEntity: ArchiveEntity, replaceArchiveId: String) {
        val params = mapOf(
            "name" to archiveEntity.name,
            "url" to archiveEntity.url,
            "config_url" to archiveEntity.configUrl,
            "game_version" to archiveEntity.gameVersion,
            "md5" to archiveEntity.md5
        )
        // replaceArchiveId selects the existing save to overwrite, but the log below records
        // archiveEntity.id rather than replaceArchiveId.
        mApi.replaceArchive(gameId, replaceArchiveId, params.toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    uploadSuccess.setValue(true)
                    ToastUtils2.showToast("上传成功")
                    GameEventLogger.logCloudSaveUploadDialogShow(
                        gameId,
                        gameName,
                        archiveEntity.id,
                        archiveEntity.name,
                        true
                    )
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    uploadSuccess.setValue(false)
                    ToastUtils2.showToast("上传失败")
                    GameEventLogger.logCloudSaveUploadDialogShow(
                        gameId,
                        gameName,
                        archiveEntity.id,
                        archiveEntity.name,
                        false
                    )
                }
            })
    }

    @SuppressLint("CheckResult")
    fun checkIfArchivesLimit(archivesCallback: (List<ArchiveEntity>) -> Unit) {
        // Requests page 1 with the sort string "time.create:-1" as given and hands the list
        // straight to the caller.
        mApi.getMyArchives(gameId, 1, "time.create:-1")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                archivesCallback.invoke(it)
            }, {
                // Any error is reported as an empty list, so the caller cannot tell a failed
                // request from having no saves.
                archivesCallback.invoke(emptyList())
            })
    }

    @SuppressLint("CheckResult")
    fun shareArchive(
        archiveEntity: ArchiveEntity,
        shareName: String,
        shareDesc: String,
        onSuccessCallback: () -> Unit = {}
    ) {
        // Uses the same PATCH endpoint as cancelShareArchive and editMyArchive; only these three
        // fields are sent.
        val params = mapOf(
            "share_name" to shareName,
            "share_desc" to shareDesc,
            "is_shared" to true
        )
        mApi.patchMyArchive(gameId, archiveEntity.id, params.toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    shareSuccess.setValue(true)
                    // The caller's callback runs only on success, after shareSuccess is set and
                    // before the toast.
                    onSuccessCallback.invoke()
                    ToastUtils2.showToast("分享成功")
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    shareSuccess.setValue(false)
                    ToastUtils2.showToast("分享失败")
                }
            })
    }


    @SuppressLint("CheckResult")
    fun cancelShareArchive(archiveEntity: ArchiveEntity, onSuccessCallback: () -> Unit = {}) {
        val params = mapOf(
            "is_shared" to false
        )
        // Sends only is_shared = false; shareSuccess is left unchanged on both success and
        // failure.
        mApi.patchMyArchive(
            gameId,
            archiveEntity.id,
            params.toRequestBody()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BiResponse<ResponseBody>() {
            override fun onSuccess(data: ResponseBody) {
                onSuccessCallback.invoke()
                ToastUtils2.showToast("取消分享成功")
            }

            override fun onFailure(exception: Exception) {
                super.onFailure(exception)
                ToastUtils2.showToast("取消分享失败")
            }
        })
    }

    @SuppressLint("CheckResult")
    fun deleteArchive(
        archiveEntity: ArchiveEntity,
        onSuccessCallback: () -> Unit = {}
    ) {
        // Only onSuccess is overridden, so a failed delete gets just BiResponse's default failure
        // handling, with no toast or callback here.
        mApi.deleteMyArchive(gameId, archiveEntity.id)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    onSuccessCallback.invoke()
                }
            })
    }

    @SuppressLint("CheckResult")
    fun editMyArchive(
        archiveEntity: ArchiveEntity,
        onSuccessCallback: () -> Unit = {}
    ) {
        // Only the name is patched; the other fields of archiveEntity are not sent.
        val params = mapOf("name" to archiveEntity.name)
        mApi.patchMyArchive(gameId, archiveEntity.id, params.toRequestBody())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    ToastUtils2.showToast("编辑成功")
                    // A rename reuses the upload-dialog log event, with the outcome passed as the
                    // last argument.
                    GameEventLogger.logCloudSaveUploadDialogShow(
                        gameId,
                        gameName,
                        archiveEntity.id,
                        archiveEntity.name,
                        true
                    )
                    onSuccessCallback.invoke()
                }

                // Unlike the other handlers, this does not call super.onFailure, shows no toast
                // and does not invoke onSuccessCallback.
                override fun onFailure(exception: Exception) {
                    GameEventLogger.logCloudSaveUploadDialogShow(
                        gameId,
                        gameName,
                        archiveEntity.id,
                        archiveEntity.name,
                        false
                    )
                }
            })
    }
}
