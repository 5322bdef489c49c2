/* Stand-in for the virtual-app engine's Google-services check: whether the system has Google Play services. */
package com.lody.virtual;

import android.content.pm.PackageManager;

import com.lody.virtual.client.core.VirtualCore;

public final class GmsSupport {
    private GmsSupport() {
    }

    public static boolean isInstalledGoogleService() {
        try {
            VirtualCore.get().getContext().getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
