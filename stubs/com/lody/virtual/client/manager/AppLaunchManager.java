/* Stand-in for the virtual-app engine's launch manager: hands the launch to the engine stand-in. */
package com.lody.virtual.client.manager;

import com.lody.virtual.client.core.VirtualCore;

public final class AppLaunchManager {
    private static final AppLaunchManager INSTANCE = new AppLaunchManager();

    public static AppLaunchManager get() {
        return INSTANCE;
    }

    public boolean launchApp(int userId, String packageName) {
        return VirtualCore.get().launchApp(userId, packageName);
    }
}
