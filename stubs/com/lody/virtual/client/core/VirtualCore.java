/*
 * Stand-in for the virtual-app engine (com.lody.virtual), which is not served: it runs no virtual
 * space. It keeps the games "installed" into it (package, APK copied under VEnvironment's folders,
 * version read from the APK; found again there by a new process), the launch and game flags the
 * app sets, and it "launches" a game by starting GameStubActivity, a placeholder standing for the
 * game's activity, after running the initializers' virtual-process callbacks (once, as the game's
 * process starts); a crash on the main thread then goes to the crash handler.
 */
package com.lody.virtual.client.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;

import com.lody.virtual.client.stub.GameStubActivity;
import com.lody.virtual.os.VEnvironment;
import com.lody.virtual.remote.InstalledAppInfo;
import com.lody.virtual.remote.VAppInstallerParams;
import com.lody.virtual.remote.VAppInstallerResult;
import com.lody.virtual.server.halo.data.GhData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VirtualCore {
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAILED = -1;

    private static final VirtualCore INSTANCE = new VirtualCore();

    /** Callbacks of the process types the engine starts; the no-op defaults are overridden. */
    public abstract static class VirtualInitializer {
        public void onMainProcess() {
        }

        public void onVirtualProcess() {
        }
    }

    private Context context;
    private final List<VirtualInitializer> initializers = new CopyOnWriteArrayList<>();
    private final Set<VirtualInitializer> virtualProcessesStarted = ConcurrentHashMap.newKeySet();
    private final Map<String, InstalledAppInfo> installed = new ConcurrentHashMap<>();
    private final Map<String, GhData> ghDataMap = new ConcurrentHashMap<>();
    private final Map<String, Boolean> running = new ConcurrentHashMap<>();
    private boolean scanned;
    private CrashHandler crashHandler;
    private String launchPackage;
    private boolean launchReady;
    private boolean launchConfirmed;
    private boolean exitFlag;
    private boolean appBackground;
    private boolean privacyProtect;
    private long playTime;

    private VirtualCore() {
    }

    public static VirtualCore get() {
        return INSTANCE;
    }

    /**
     * Binds the engine to the app; called from the application's attachBaseContext, once per
     * process. Apart from the installed games (found again in the data folders), the stand-in keeps
     * its state in memory, so a new process starts with none.
     */
    public void startup(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        initializers.clear();
        virtualProcessesStarted.clear();
        installed.clear();
        scanned = false;
        ghDataMap.clear();
        running.clear();
        launchPackage = null;
    }

    public void initialize(VirtualInitializer initializer) {
        initializers.add(initializer);
        // this app's own process is the engine's main process
        initializer.onMainProcess();
    }

    public Context getContext() {
        return context;
    }

    public Context getHostContext() {
        return context;
    }

    public Context getMainBodyContext() {
        return context;
    }

    public String getHostPkg() {
        return context.getPackageName();
    }

    public boolean isMainPackage() {
        return !isExtPackage(context.getPackageName());
    }

    public int myUserId() {
        return 0;
    }

    // ---- installed games ----

    public VAppInstallerResult installPackage(Uri uri, VAppInstallerParams params) {
        VAppInstallerResult result = new VAppInstallerResult();
        result.flags = params == null ? 0 : params.getInstallFlags();
        result.status = STATUS_FAILED;
        File tmp = new File(VEnvironment.getRoot(), "install-" + System.nanoTime() + ".apk");
        try {
            tmp.getParentFile().mkdirs();
            try (InputStream in = "file".equals(uri.getScheme()) || uri.getScheme() == null
                    ? new java.io.FileInputStream(uri.getPath())
                    : context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(tmp)) {
                copy(in, out);
            }
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(tmp.getAbsolutePath(), 0);
            if (info == null || info.packageName == null) {
                return result;
            }
            File dir = VEnvironment.getDataAppPackageDirectory(info.packageName);
            dir.mkdirs();
            File apk = new File(dir, "base.apk");
            if (!tmp.renameTo(apk)) {
                return result;
            }
            keep(info.packageName, apk, result.flags, params != null && params.getCpuAbiOverride() != null
                    ? params.getCpuAbiOverride() : "arm64-v8a", System.currentTimeMillis());
            result.packageName = info.packageName;
            result.status = STATUS_SUCCESS;
            return result;
        } catch (Exception e) {
            return result;
        } finally {
            tmp.delete();
        }
    }

    /** Records the game's APK as installed; a reinstall keeps the app id and first install time. */
    private void keep(String packageName, File apk, int flags, String cpuAbi, long time) {
        InstalledAppInfo previous = installed().get(packageName);
        InstalledAppInfo appInfo = new InstalledAppInfo();
        appInfo.packageName = packageName;
        appInfo.apkPath = apk.getAbsolutePath();
        appInfo.flags = flags;
        appInfo.appId = previous != null ? previous.appId : 10000 + installed.size();
        appInfo.is64bit = true;
        appInfo.primaryCpuAbi = cpuAbi;
        appInfo.installTime = previous != null ? previous.installTime : time;
        appInfo.updateTime = time;
        installed.put(packageName, appInfo);
    }

    /**
     * The installed games. The engine keeps them across processes: at a process's first ask, the
     * games whose APK is in its data/app folders are found (package and version read from the APK).
     */
    private synchronized Map<String, InstalledAppInfo> installed() {
        if (!scanned) {
            scanned = true;
            File[] dirs = new File(VEnvironment.getRoot(), "data/app").listFiles();
            for (File dir : dirs == null ? new File[0] : dirs) {
                File apk = new File(dir, "base.apk");
                PackageInfo info = apk.isFile() ? context.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), 0) : null;
                if (info != null && dir.getName().equals(info.packageName)) {
                    keep(info.packageName, apk, 0, "arm64-v8a", apk.lastModified());
                }
            }
        }
        return installed;
    }

    public InstalledAppInfo getInstalledAppInfo(String packageName, int flags) {
        return packageName == null ? null : installed().get(packageName);
    }

    public List<InstalledAppInfo> getInstalledApps(int flags) {
        return new ArrayList<>(installed().values());
    }

    public boolean uninstallPackage(String packageName) {
        InstalledAppInfo info = installed().remove(packageName);
        if (info == null) {
            return false;
        }
        killApp(packageName, myUserId());
        deleteAll(VEnvironment.getDataAppPackageDirectory(packageName));
        clearPackage(packageName, myUserId());
        return true;
    }

    /** Deletes the package's data of that user: its data folder, external data folder and cache. */
    public boolean clearPackage(String packageName, int userId) {
        deleteAll(VEnvironment.getDataUserPackageDirectory(userId, packageName));
        deleteAll(VEnvironment.getExternalStorageAppDataDir(packageName, userId));
        deleteAll(VEnvironment.getAppCacheDirectory(packageName, userId));
        return true;
    }

    public String getAppName(String packageName) {
        ApplicationInfo info = applicationInfoOf(packageName);
        return info == null ? null : String.valueOf(info.loadLabel(context.getPackageManager()));
    }

    public Bitmap getAppIcon(String packageName) {
        ApplicationInfo info = applicationInfoOf(packageName);
        if (info == null) {
            return null;
        }
        Drawable drawable = info.loadIcon(context.getPackageManager());
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The installed APK's package info, as the virtual package manager reports it. */
    public PackageInfo packageInfoOf(String packageName, int flags) {
        InstalledAppInfo info = installed().get(packageName);
        if (info == null) {
            return null;
        }
        PackageInfo pi = context.getPackageManager().getPackageArchiveInfo(info.apkPath, flags);
        if (pi == null) {
            return null;
        }
        if (pi.applicationInfo != null) {
            pi.applicationInfo.sourceDir = info.apkPath;
            pi.applicationInfo.publicSourceDir = info.apkPath;
            pi.applicationInfo.dataDir = VEnvironment.getDataUserPackageDirectory(myUserId(), packageName).getAbsolutePath();
        }
        pi.firstInstallTime = info.installTime;
        pi.lastUpdateTime = info.updateTime;
        return pi;
    }

    public ApplicationInfo applicationInfoOf(String packageName) {
        PackageInfo pi = packageInfoOf(packageName, 0);
        return pi == null ? null : pi.applicationInfo;
    }

    public boolean isExtPackage(String packageName) {
        InstalledAppInfo info = packageName == null ? null : installed().get(packageName);
        return info != null && !info.is64bit;
    }

    // ---- running games ----

    /** Starts the game: the game process's initializers run, then its (placeholder) activity. */
    public boolean launchApp(int userId, String packageName) {
        if (packageName == null || !installed().containsKey(packageName)) {
            return false;
        }
        for (VirtualInitializer initializer : initializers) {
            // the game's process starts once: its callbacks run at the first launch
            if (virtualProcessesStarted.add(initializer)) {
                initializer.onVirtualProcess();
            }
        }
        // a crash on the game's main thread goes to the crash handler, and the game ends
        Looper.getMainLooper().getThread().setUncaughtExceptionHandler((thread, e) -> {
            if (crashHandler != null) {
                crashHandler.handleUncaughtException(packageName, thread, e);
            }
            killApp(packageName, userId, true);
        });
        running.put(packageName, true);
        Intent intent = new Intent(context, GameStubActivity.class)
                .putExtra(GameStubActivity.EXTRA_PACKAGE, packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public boolean isAppRunning(String packageName, int userId, boolean foreground) {
        return packageName != null && running.containsKey(packageName)
                && (!foreground || !appBackground);
    }

    public void killApp(String packageName, int userId) {
        killApp(packageName, userId, false);
    }

    public void killApp(String packageName, int userId, boolean crashed) {
        if (packageName != null && running.remove(packageName) != null) {
            GameStubActivity.finishGame(packageName);
        }
    }

    public void setCrashHandler(CrashHandler handler) {
        crashHandler = handler;
    }

    // ---- launch data of the current game ----

    public void setLaunchPackage(String packageName) {
        launchPackage = packageName;
    }

    public void setLaunchReady(boolean ready) {
        launchReady = ready;
    }

    public void setLaunchConfirmed(boolean confirmed) {
        launchConfirmed = confirmed;
    }

    /** The game being launched or run; this app's own package before any launch. */
    public String getCurrentPackage() {
        return launchPackage != null ? launchPackage : context.getPackageName();
    }

    public void setGhData(String packageName, GhData data) {
        if (packageName != null && data != null) {
            ghDataMap.put(packageName, data);
        }
    }

    /** The launch data set for the package; an empty one (all values unset) when none was set. */
    public GhData getGhData(String packageName) {
        GhData data = packageName == null ? null : ghDataMap.get(packageName);
        return data != null ? data : new GhData(null, null, null, null, null, null, null, false, null, null, 0L,
                false, false, false, 0L);
    }

    public GhData getGhData() {
        return getGhData(launchPackage);
    }

    public String getGameId() {
        String gameId = getGhData().getGameId();
        return gameId == null ? "" : gameId;
    }

    public String getGameName() {
        String gameName = getGhData().getGameName();
        return gameName == null ? "" : gameName;
    }

    public String getGameFullName() {
        String name = launchPackage == null ? null : getAppName(launchPackage);
        return name != null ? name : getGameName();
    }

    public String getHostVersion() {
        return getGhData().getHostVersion();
    }

    public String getHostChannel() {
        return getGhData().getHostChannel();
    }

    public String getPlatformVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getEncodedAndroidId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return Base64.encodeToString(String.valueOf(id).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public void setExitFlag(boolean exit) {
        exitFlag = exit;
    }

    public void setAppBackground(boolean background) {
        appBackground = background;
    }

    public void setPlayTime(long seconds) {
        playTime = seconds;
    }

    public void setPrivacyProtect(boolean protect) {
        privacyProtect = protect;
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }
}
