package com.lg.vspace.common;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.lg.vspace.common.launcher.manager.GameTaskManager;
import com.lg.vspace.common.launcher.manager.SleepStateManager;
import com.lody.virtual.client.core.VirtualCore;
import com.va.floating.base.BaseFloatingWindow;
import com.va.floating.setting.SettingManager;

import kotlin.Unit;

/**
 * The game's activities, followed in the game's process: the floating menu, shown once the game's
 * settings are loaded; play time counted while a game activity is in front, and the sleep timer
 * while none is.
 */
public class GameActivityCallbacks extends BaseFloatingWindow {
    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        GameTaskManager.INSTANCE.startGameTimeStatistics(activity.getPackageName());
        SleepStateManager.INSTANCE.cancelSleepTimer(activity.getPackageName());
        SettingManager.initGameConfig(activity, VirtualCore.get().getGameId(), () -> {
            super.onActivityResumed(activity);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        GameTaskManager.INSTANCE.cancelGameTimeStatistics();
        SleepStateManager.INSTANCE.startSleepTimer(activity.getPackageName());
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        SettingManager.INSTANCE.removeGameConfigCallback(activity);
        super.onActivityDestroyed(activity);
    }
}
