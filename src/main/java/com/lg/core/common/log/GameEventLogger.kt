/*
 * Every public method here ends in record. record builds one JSON object by running
 * AppInfoJsonFiller and then each block in the given order, and hands the object to LoghubUtils
 * for the event logstore. Most events are described by event(), which writes the event name, a
 * non-empty game_id and any extra pairs. The others pass builder objects that write their own
 * fields. logCrashInternal refreshes the meta before it records.
 */
package com.lg.core.common.log

import com.lg.core.common.meta.MetaUtil
import com.lg.core.util.JsonObjectBuilder
import com.lody.virtual.server.halo.data.GhData

/**
 * The game events the app logs. Each event is built as one JSON object: the device and launch
 * facts (AppInfoJsonFiller), then the event's own fields, and sent through [LoghubUtils].
 */
object GameEventLogger {
    @JvmField
    val instance = this

    /**
     * The strings callers pass as logCrash's crashType. logCrash takes a plain String, so nothing
     * ties it to these values.
     */
    enum class CrashType(val crashType: String) {
        UNCAUGHT_EXCEPTION("uncaught_exception"),
        REMOTE_SERVER_FAILED("remote_server_failed")
    }

    /**
     * Blocks are typed Any so that Kotlin lambdas and the Java Lambda subclasses both fit. Each
     * one is cast unchecked to Function1, so anything else throws ClassCastException while the
     * event is built.
     */
    @Suppress("UNCHECKED_CAST")
    private fun record(vararg blocks: Any) {
        val json = JsonObjectBuilder().json {
            // The app and device fields are written first, and the event's own fields follow.
            AppInfoJsonFiller.INSTANCE.invoke(it)
            for (block in blocks) {
                (block as Function1<Any?, Any?>).invoke(it)
            }
        }
        // Returns at once; sending happens on LoghubUtils' background thread.
        LoghubUtils.log(LoghubUtils.LOGSTORE_EVENT, json)
    }

    /**
     * Returns a block, so nothing is written until record runs it. For example, event("game_time",
     * null, "play_time" to 120L) writes event=game_time and play_time=120 and leaves out game_id,
     * because a null or empty gameId is skipped.
     */
    private fun event(name: String, gameId: String?, vararg fields: Pair<String, Any?>): (JsonObjectBuilder) -> Unit = {
        it.put("event", name)
        if (!gameId.isNullOrEmpty()) it.put("game_id", gameId)
        for ((key, value) in fields) it.put(key, value)
    }

    /**
     * The caller's block runs after the event name and game_id, so it only adds fields.
     */
    @JvmStatic
    fun logCwLaunch(gameId: String, block: JsonObjectBuilder.() -> Unit) = record(event("cw_launch", gameId), block)

    @JvmStatic
    fun logLaunch(gameId: String, block: Function1<JsonObjectBuilder, Unit>) = record(event("launch", gameId), block)

    @JvmStatic
    fun logGameTime(gameId: String?, time: Long) = record(event("game_time", gameId, "play_time" to time))

    /**
     * Records only the app info and what GameInactiveLogBlock writes, with no event() block.
     */
    @JvmStatic
    fun onAppSleep() = record(GameInactiveLogBlock.INSTANCE)

    /**
     * AccessDialogClickBuilder writes the event name itself.
     */
    @JvmStatic
    fun logAccessDialogClick() = record(AccessDialogClickBuilder())

    /** The crashed game's launch data becomes the meta of the event. */
    @JvmStatic
    fun logCrash(gameId: String, packageName: String, crashType: String, ghData: GhData) =
        logCrashInternal(gameId, packageName, crashType, ghData, EmptyCrashLogBlock.INSTANCE)

    /**
     * The meta is refreshed from the crashed package's launch data before the event is built. The
     * caller's block runs last, after package_name and crash_type; logCrash passes
     * EmptyCrashLogBlock.
     */
    @JvmStatic
    fun logCrashInternal(gameId: String, packageName: String, crashType: String, ghData: GhData, block: Function1<*, *>) {
        MetaUtil.refreshMeta(packageName, ghData)
        record(event("cw_crash", gameId, "package_name" to packageName, "crash_type" to crashType), block)
    }

    @JvmStatic
    fun logVerificationDialogShow(gameId: String?) = record(event("verification_dialog_show", gameId))

    @JvmStatic
    fun logVerificationToastShow(gameId: String?) = record(event("verification_toast_show", gameId))

    @JvmStatic
    fun logHealthTipShow(gameId: String?, dialogType: String, sourceEntrance: String, result: String?) = record(
        event("health_tip_show", gameId, "dialog_type" to dialogType, "source_entrance" to sourceEntrance, "result" to result)
    )

    /**
     * The builder takes its arguments in its own order, name and id before gameId, not in the
     * order of this method.
     */
    @JvmStatic
    fun logCloudSaveShareDialogShow(gameId: String, name: String, id: String) =
        record(CloudSaveShareButtonClickBuilder(name, id, gameId))

    /**
     * Here the order is id, name, gameId, gameName, isSuccess, which differs from the order of the
     * parameters.
     */
    @JvmStatic
    fun logCloudSaveUploadDialogShow(gameId: String, gameName: String, id: String, name: String, isSuccess: Boolean) =
        record(CloudSaveUploadDialogClickBuilder(id, name, gameId, gameName, isSuccess))

    @JvmStatic
    fun logCloudSaveUploadButtonClick(gameId: String, isLogin: Boolean, isCheck: Boolean) =
        record(CloudSaveUploadButtonClickBuilder(isLogin, isCheck, gameId))

    @JvmStatic
    fun logCloudSaveShareDialogClick(gameId: String, gameName: String, name: String, id: String, buttonText: String) =
        record(CloudSaveShareDialogClickBuilder(name, id, gameId, gameName, buttonText))

    @JvmStatic
    fun logCloudSaveDownload(gameId: String, name: String, id: String, tabName: String, isDownload: Boolean) =
        record(CloudSaveDownloadBuilder(name, id, tabName, isDownload, gameId))

    @JvmStatic
    fun logLogoutDialogClick(gameId: String, buttonText: String) = record(LogoutDialogClickBuilder(buttonText, gameId))

    @JvmStatic
    fun logCloudSaveFloatDialogClick(gameId: String) = record(CloudSaveFloatDialogClickBuilder(gameId))

    @JvmStatic
    fun logLogoutDialogShow(gameId: String) = record(LogoutDialogShowBuilder(gameId))

    @JvmStatic
    fun logRiskTipDialogShow(gameId: String) = record(RiskTipDialogShowBuilder(gameId))

    @JvmStatic
    fun logRiskTipDialogClick(gameId: String, buttonText: String) = record(RiskTipDialogClickBuilder(buttonText, gameId))

    @JvmStatic
    fun reportAgreePolicy(gameId: String, checked: Boolean) = record(LoginFromGhzsBuilder(checked, gameId))

    @JvmStatic
    fun logSpeedBoxClick(gameId: String?) = record(event("speed_box_click", gameId))

    @JvmStatic
    fun logShotcupIconClick(gameId: String?) = record(event("shotcup_icon_click", gameId))

    @JvmStatic
    fun logObfuscationClick(gameId: String?) = record(event("obfuscation_click", gameId))

    @JvmStatic
    fun logQuitIconClick(gameId: String?) = record(event("quit_icon_click", gameId))

    @JvmStatic
    fun logFloatDialogClick(gameId: String?, buttonText: String) =
        record(event("float_dialog_click", gameId, "button_text" to buttonText))

    @JvmStatic
    fun logObfuscationButtonClick(gameId: String?, buttonText: String) =
        record(event("obfuscation_button_click", gameId, "button_text" to buttonText))
}
