/*
 * Stand-in for the virtual-app engine's file system layout: the virtual paths of a game map to
 * folders under this app's files folder ("virtual/").
 */
package com.lody.virtual.os;

import com.lody.virtual.client.core.VirtualCore;

import java.io.File;

public final class VEnvironment {
    private VEnvironment() {
    }

    public static File getRoot() {
        return new File(VirtualCore.get().getContext().getFilesDir(), "virtual");
    }

    /** data/app/&lt;pkg&gt;: where the game's APK is kept. */
    public static File getDataAppPackageDirectory(String packageName) {
        return new File(getRoot(), "data/app/" + packageName);
    }

    /** data/user/&lt;userId&gt;. */
    public static File getUserSystemDirectory(int userId) {
        return new File(getRoot(), "data/user/" + userId);
    }

    /** The split APKs of a package under a user folder. */
    public static File getSplitDirectory(File userDirectory, String packageName) {
        return new File(userDirectory, "split/" + packageName);
    }

    /** data/user/&lt;userId&gt;/&lt;pkg&gt;: the game's private data. */
    public static File getDataUserPackageDirectory(int userId, String packageName) {
        return new File(getUserSystemDirectory(userId), packageName);
    }

    /** The virtual SD card of a user. */
    public static File getExternalStorageDirectory(int userId) {
        return new File(getRoot(), "sdcard/" + userId);
    }

    /** Android/data/&lt;pkg&gt; on the virtual SD card. */
    public static File getExternalStorageAppDataDir(String packageName, int userId) {
        return new File(getExternalStorageDirectory(userId), "Android/data/" + packageName);
    }

    /** The game's cache folder. */
    public static File getAppCacheDirectory(String packageName, int userId) {
        return new File(getRoot(), "cache/" + userId + "/" + packageName);
    }
}
