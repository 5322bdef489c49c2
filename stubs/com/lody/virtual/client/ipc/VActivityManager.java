/*
 * Stand-in for the virtual-app engine's activity manager: launches through the engine stand-in and
 * keeps which games are marked asleep and the crashes reported to it.
 */
package com.lody.virtual.client.ipc;

import com.lody.virtual.client.core.VirtualCore;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VActivityManager {
    private static final VActivityManager INSTANCE = new VActivityManager();
    private final Map<String, Boolean> inactive = new ConcurrentHashMap<>();
    private final List<String> crashes = new CopyOnWriteArrayList<>();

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

    /** A game's crash, reported by its crash handler; the stand-in keeps "package: message". */
    public void appCrashed(String packageName, String message) {
        crashes.add(packageName + ": " + message);
    }

    public List<String> getCrashes() {
        return crashes;
    }
}
