/* Stand-in for the virtual-app engine's package manager: answers from the games installed into the engine stand-in. */
package com.lody.virtual.client.ipc;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.lody.virtual.client.core.VirtualCore;

public final class VPackageManager {
    private static final VPackageManager INSTANCE = new VPackageManager();

    public static VPackageManager get() {
        return INSTANCE;
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags, int userId) {
        return VirtualCore.get().applicationInfoOf(packageName);
    }

    public PackageInfo getPackageInfo(String packageName, int flags, int userId) {
        return VirtualCore.get().packageInfoOf(packageName, flags);
    }
}
