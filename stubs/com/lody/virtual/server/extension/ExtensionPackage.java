/* Stand-in for the virtual-app engine's ext plug-in check: the plug-in is installed when the system knows its package. */
package com.lody.virtual.server.extension;

import android.content.pm.PackageManager;

import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.client.stub.StubManifest;

public final class ExtensionPackage {
    private ExtensionPackage() {
    }

    public static boolean isAvailable() {
        try {
            VirtualCore.get().getContext().getPackageManager().getPackageInfo(StubManifest.EXT_PACKAGE_NAME, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
