package com.va.floating.cloud

import android.app.Activity
import android.content.res.Configuration

/** The floating menu's way to the cloud saves: the cloud dialog of the running game. */
object CloudManager {
    fun init() {
    }

    fun showCloudDialog(activity: Activity) {
        // cloud dialog: opened once issue 8 lands
    }

    fun onConfigurationChanged(activity: Activity, config: Configuration?) {
    }
}
