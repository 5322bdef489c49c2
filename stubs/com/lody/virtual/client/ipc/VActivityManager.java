/*
 * Stand-in for the virtual-app engine's activity manager: launches through the engine stand-in and
 * keeps which games are marked asleep, and hands the crashes reported to it to the app's crash
 * report (UncaughtCrashHandler), which logs them and ends the game.
 */
package com.lody.virtual.client.ipc;

import com.lg.core.common.log.UncaughtCrashHandler;
import com.lody.virtual.client.core.VirtualCore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class VActivityManager {
    private static final VActivityManager INSTANCE = new VActivityManager();
    private final Map<String, Boolean> inactive = new ConcurrentHashMap<>();

    public static VActivityManager get() {
        return INSTANCE;
    }

    public boolean launchApp(int userId, String packageName) {
        return VirtualCore.get().launchApp(userId, packageName);
    }

    public void setAppInactive(String packageName, boolean isInactive) {
        if (packageName != null) {
            inactive.put(packageName, isInactive);
        }
    }

    public boolean isAppInactive(String packageName) {
        return Boolean.TRUE.equals(inactive.get(packageName));
    }

    /** A game's crash, reported by its crash handler (an empty message when the crash has none). */
    public void appCrashed(String packageName, String message) {
        UncaughtCrashHandler.INSTANCE.handleUncaughtException(packageName, message == null ? "" : message);
    }
}
