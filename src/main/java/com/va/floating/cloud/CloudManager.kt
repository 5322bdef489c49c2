package com.va.floating.cloud

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import com.lg.cloud.dialog.CloudArchiveDialog
import com.lg.vspace.BuildConfig
import com.lody.virtual.client.core.VirtualCore
import com.va.floating.setting.SettingManager

/** The floating menu's cloud saves: the cloud dialog over the game, signing in through the partner app. */
object CloudManager {
    private var dialog: CloudArchiveDialog? = null

    fun init() {
    }

    /** Opens the cloud dialog for the game's save config; signing in opens the partner app, which hands the user back. */
    fun showCloudDialog(activity: Activity) {
        dialog = CloudArchiveDialog(activity, SettingManager.INSTANCE.archiveConfigUrl) {
            val host = VirtualCore.get().hostContext
            host.packageManager.getLaunchIntentForPackage(BuildConfig.GAME_CENTER_PACKAGE)
                ?.let { host.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
        }.also { it.show() }
    }

    fun onConfigurationChanged(activity: Activity, config: Configuration?) {
        dialog?.takeIf { it.isShowing }?.onConfigurationChanged(activity, config)
    }
}
