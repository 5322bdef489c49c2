/*
 * Serves the AppManager Binder interface by forwarding each call to the virtual environment
 * (VirtualCore, VPackageManager, VActivityManager, VEnvironment) and to the local play-time
 * database. Info queries merge InstalledAppInfo with label and version data from VPackageManager
 * and play time from playTimeDao into AppInstallerInfo objects. Install results are copied into
 * the parcelable game result type. onTransact wraps the generated stub's dispatch, so exceptions
 * from any method end that transaction with false.
 */
package com.lg.vspace.service;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.lg.vspace.archive.ui.utils.ArchiveUtils;
import com.lg.vspace.common.helper.annotation.VSKeepClassWithMember;
import com.lg.vspace.common.helper.db.DatabaseManager;
import com.lg.vspace.filter.InstallPackageFilter;
import com.lg.vspace.ipc.AppManager;
import com.lg.vspace.remote.model.AppInstallerInfo;
import com.lg.vspace.remote.model.VGameInstallerParams;
import com.lg.vspace.remote.model.VGameInstallerResult;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.client.ipc.VActivityManager;
import com.lody.virtual.os.VEnvironment;
import com.lody.virtual.remote.InstalledAppInfo;
import com.lody.virtual.remote.VAppInstallerResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@VSKeepClassWithMember
public class VAManagerImpl extends AppManager.Stub {
    /**
     * Used only to get the host PackageManager for loading app labels.
     */
    private Context mContext;
    private final static String TAG = "VAManagerImpl";

    public VAManagerImpl(Context context) {
        mContext = context;
    }


    @Override
    public boolean checkGameInstalled(String pkgName) throws RemoteException {
        return VirtualCore.get().getInstalledAppInfo(pkgName, 0) != null;
    }

    @Override
    public boolean cleanGameData(String pkgName) throws RemoteException {
        // Returns true when the package is not installed, since there is nothing to clear;
        // otherwise it returns clearPackage's result for the current virtual user.
        InstalledAppInfo installedAppInfo = VirtualCore.get().getInstalledAppInfo(pkgName, 0);
        return installedAppInfo == null || VirtualCore.get().clearPackage(pkgName, VirtualCore.get().myUserId());
    }

    @Override
    public boolean uninstallGame(String pkgName) throws RemoteException {
        InstalledAppInfo installedAppInfo = VirtualCore.get().getInstalledAppInfo(pkgName, 0);
        // A package that is not installed counts as successfully uninstalled.
        if (null == installedAppInfo) {
            return true;
        }
        // Play-time rows are deleted before the uninstall runs, so they are removed even when
        // uninstallPackage then returns false.
        DatabaseManager.Companion.getInstance().playTimeDao().deleteByPackageName(pkgName);
        return VirtualCore.get().uninstallPackage(pkgName);
    }

    @Override
    public VGameInstallerResult installGame(String source, VGameInstallerParams params) throws RemoteException {
        // The source is a filesystem path turned into a file Uri, and params reach the core
        // unchanged; the base result's three fields are then copied so the reply can be parceled
        // as the game type.
        VAppInstallerResult result = VirtualCore.get().installPackage(Uri.fromFile(new File(source)), params);
        VGameInstallerResult gameInstallerResult = new VGameInstallerResult(result.packageName, result.status, result.flags);
        return gameInstallerResult;
    }

    @Override
    public boolean checkPermission(String permissionName) throws RemoteException {
        // The permission is checked for the host process, not for the virtual app.
        return PermissionUtils.isGranted(permissionName);
    }

    @Override
    public long getAppOccupiedSpace(String pkgName) throws RemoteException {
        // The data directory is per package only, while the split, external data and cache
        // directories are per user, so they use the current virtual user id; the result is the
        // plain sum of the four lengths.
        int userId = VirtualCore.get().myUserId();
        String dataPath = VEnvironment.getDataAppPackageDirectory(pkgName).getPath();
        String splitPath = VEnvironment.getSplitDirectory(VEnvironment.getUserSystemDirectory(userId), pkgName).getAbsolutePath();
        String obbPath = VEnvironment.getExternalStorageAppDataDir(pkgName, userId).getPath();
        String cachePath = VEnvironment.getAppCacheDirectory(pkgName, userId).getPath();
        long spaceSize = 0;
        spaceSize += FileUtils.getLength(dataPath);
        spaceSize += FileUtils.getLength(splitPath);
        spaceSize += FileUtils.getLength(obbPath);
        spaceSize += FileUtils.getLength(cachePath);
        return spaceSize;
    }

    @Override
    public AppInstallerInfo getInstalledGameInfo(String pkgName, int flags) {
        // Returns null when the package is not installed under the given flags.
        InstalledAppInfo installedAppInfo = VirtualCore.get().getInstalledAppInfo(pkgName, flags);
        if (installedAppInfo == null) {
            return null;
        }
        // Application and package info are looked up with flags 0 and user 0, whatever flags the
        // caller passed.
        ApplicationInfo appInfo = com.lody.virtual.client.ipc.VPackageManager.get().getApplicationInfo(pkgName, 0, 0);

        // The label is resolved with the host PackageManager.
        String appName = appInfo.loadLabel(mContext.getPackageManager()).toString();
        PackageInfo packageInfo = com.lody.virtual.client.ipc.VPackageManager.get().getPackageInfo(pkgName, 0, 0);
        String versionName = packageInfo.versionName;
        long versionCode = 0;
        // From API 28 on, getLongVersionCode returns the full long code, including
        // versionCodeMajor in its upper 32 bits; older releases only offer the int field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            versionCode = packageInfo.getLongVersionCode();
        } else {
            versionCode = packageInfo.versionCode;
        }

        long firstInstallTime = packageInfo.firstInstallTime;
        long lastUpdateTime = packageInfo.lastUpdateTime;

        // Play time comes from the local database keyed by package name.
        long appTotalPlayTime = DatabaseManager.Companion.getInstance().playTimeDao().getTotalPlayTime(installedAppInfo.packageName);

        AppInstallerInfo appInstallerInfo = new AppInstallerInfo(installedAppInfo.packageName,
                installedAppInfo.dynamic,
                installedAppInfo.flags,
                installedAppInfo.appId,
                installedAppInfo.primaryCpuAbi,
                installedAppInfo.secondaryCpuAbi,
                installedAppInfo.is64bit,
                appName,
                versionName,
                versionCode,
                firstInstallTime,
                lastUpdateTime,
                appTotalPlayTime);
        return appInstallerInfo;
    }

    @Override
    public int launchGame(String pkgName) throws RemoteException {
        // Returns -1 when the package is not installed or the launch fails, and 0 on success; the
        // launch always targets user 0.
        InstalledAppInfo installedAppInfo = VirtualCore.get().getInstalledAppInfo(pkgName, 0);
        //no app installed
        if (null == installedAppInfo) {
            return -1;
        }

        boolean result = VActivityManager.get().launchApp(0, pkgName);
        if (!result) {
            return -1;
        }
        return 0;
    }

    @Override
    public List<AppInstallerInfo> getInstalledGamesInfo() throws RemoteException {
        // Returns null when the core gives no list; otherwise each non-hidden package is converted
        // exactly as in getInstalledGameInfo, so the result can be empty.
        List<InstalledAppInfo> list = VirtualCore.get().getInstalledApps(0);
        if (null == list) {
            return null;
        }

        List<AppInstallerInfo> installerInfos = new ArrayList<>();
        for (InstalledAppInfo installedAppInfo : list) {
            // Packages on the hidden list are left out of the result.
            if (InstallPackageFilter.companion.isFiltered(installedAppInfo.packageName)) continue;

            ApplicationInfo appInfo = com.lody.virtual.client.ipc.VPackageManager.get().getApplicationInfo(installedAppInfo.packageName, 0, 0);
            PackageInfo packageInfo = com.lody.virtual.client.ipc.VPackageManager.get().getPackageInfo(installedAppInfo.packageName, 0, 0);
            String appName = appInfo.loadLabel(mContext.getPackageManager()).toString();

            String versionName = packageInfo.versionName;
            long versionCode = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }

            long firstInstallTime = packageInfo.firstInstallTime;
            long lastUpdateTime = packageInfo.lastUpdateTime;

            long appTotalPlayTime = DatabaseManager.Companion.getInstance().playTimeDao().getTotalPlayTime(installedAppInfo.packageName);

            AppInstallerInfo appInstallerInfo = new AppInstallerInfo(installedAppInfo.packageName,
                    installedAppInfo.dynamic,
                    installedAppInfo.flags,
                    installedAppInfo.appId,
                    installedAppInfo.primaryCpuAbi,
                    installedAppInfo.secondaryCpuAbi,
                    installedAppInfo.is64bit,
                    appName,
                    versionName,
                    versionCode,
                    firstInstallTime,
                    lastUpdateTime,
                    appTotalPlayTime);

            installerInfos.add(appInstallerInfo);
        }
        return installerInfos;
    }

    @Override
    public void finishAllActivity() throws RemoteException {
    }

    @Override
    public boolean checkArchiveExist(String pkgName, String archiveConfigStr) throws RemoteException {
        // Delegates the check entirely to ArchiveUtils.
        return ArchiveUtils.INSTANCE.checkGameArchiveExists(pkgName, archiveConfigStr);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        try {
            return super.onTransact(code, data, reply, flags);
        } catch (RuntimeException e) {
            String message = "catch exception : " + e;
        } catch (RemoteException e) {
            String message = "catch exception : " + e;
        }
        return false;
    }
}
