package com.va.floating.speed

import com.va.floating.setting.SettingManager

/** Whether the floating menu offers the speed window: the game's speed setting from its config. */
object SpeedWindowManager {
    fun queryAvailable(callback: (Boolean) -> Unit) {
        callback(SettingManager.INSTANCE.speedStatus)
    }
}
