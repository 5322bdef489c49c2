/*
 * Wraps PackageManager queries and intent building to launch, install and uninstall apps, and to
 * read the version, label, metadata and signing data of installed packages and APK archives.
 * Installation goes through buildInstallIntent and buildUninstallIntent. installOrRemoveApk picks
 * between them using isTrustedApk, which chains getArchivePackageName, getUserPackageNames and
 * hasLaunchIntent, then compares getPublicKey (via parseCertificate) against PUBLIC_KEY. Several
 * methods use the shared AppHolder.application instead of the passed context, so it must be set
 * before they run. Most lookups catch NameNotFoundException and return null, 0 or an empty value
 * instead of throwing.
 */
package com.lg.common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.lg.common.app.AppHolder;
import com.lg.common.toast.ToastUtils2;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackageUtils {

    /**
     * Compared by plain string equality with PublicKey.toString() of an installed package's first
     * signing certificate, so any difference in the printed text, not just in the key itself,
     * makes the comparison fail.
     */
    public static final String PUBLIC_KEY =
            "OpenSSLRSAPublicKey{modulus=a8c4bb5748fec8d5c35db1a7a182d41ba4721a91131a417330af79ef4ddb43f9fa0ff4907b0a613bfe152de0ed8fc1b2e6f94a908aa98a5f7adc1ce814ba7ec919d75d9910bdfd8649b4789da6a90ffb61f0d23ac4f828a78fcd0d6f6120c1c43c1f87f7498a89eb40ca8e32dfc2f9d5c10d612b95192870223674e241e53305abf320d7eed76ded398778576e4db7b17b3bc6a792f13de5e43a6a5fae4276c73e6990ce97f68dff0ec16fc9594f175c8d49cd0d7877340d9de60942ca0efc737e50b6c295dfe0713e4532b4e810e1ea11b702b4a27753e41559cbceb247e7f044ec4e3ab2e8bccd8b9fd71286e63307550bcde86deee95adb8133076269135b,publicExponent=10001}";

    /**
     * Appended by buildInstallIntent when a path does not contain it.
     */
    public static final String APK_EXTENSION = ".apk";

    public static final String XAPK_EXTENSION = ".xapk";

    /**
     * 启动指定包名的应用，失败时提示 errorMsg
     *
     * @param appPackageName 应用ID
     *
     */
    public static void launchApp(Context context, String appPackageName, String errorMsg) {

        // A null launch intent means the package is not installed or has no launchable entry; that
        // case and any exception thrown while starting the activity end in the same toast.
        try {
            Intent intent =
                    context.getApplicationContext().getPackageManager().getLaunchIntentForPackage(appPackageName);

            if (intent != null) {
                context.startActivity(intent);
            } else {
                ToastUtils2.showToast(errorMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            //弹出框提示
            ToastUtils2.showToast(errorMsg);
        }
    }

    /**
     * Same flow as launchApp, but the failure toast is built from errorMsg plus the string map via
     * showToastWithParams.
     */
    public static void launchAppWithMap(Context context, String appPackageName, String errorMsg, HashMap<String, String> hashMap) {

        try {
            Intent intent =
                    context.getApplicationContext().getPackageManager().getLaunchIntentForPackage(appPackageName);

            if (intent != null) {
                context.startActivity(intent);
            } else {
                ToastUtils2.showToastWithParams(errorMsg, hashMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            //弹出框提示
            ToastUtils2.showToastWithParams(errorMsg, hashMap);
        }
    }

    /**
     * Variant taking a raw HashMap, which is passed unchecked to showToastWithParams.
     */
    public static void launchAppWithRawMap(Context context, String appPackageName, String errorMsg, HashMap hashMap) {

        try {
            Intent intent =
                    context.getApplicationContext().getPackageManager().getLaunchIntentForPackage(appPackageName);

            if (intent != null) {
                context.startActivity(intent);
            } else {
                ToastUtils2.showToastWithParams(errorMsg, hashMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            //弹出框提示
            ToastUtils2.showToastWithParams(errorMsg, hashMap);
        }
    }

    public static void launchAppSimple(Context mContext, String pkgName) {
        launchApp(mContext, pkgName, "启动失败");
    }


    /**
     * For an untrusted archive only the uninstall dialog of the installed package is started; this
     * method does not start the install in that case.
     */
    public static void installOrRemoveApk(final Context context, final String apkPath) {

        if (isTrustedApk(context, apkPath)) {
            //签名一致的应用可以覆盖安装
            context.startActivity(buildInstallIntent(context, apkPath));
        } else {
            //签名不一致的应用，需要先卸载掉，再安装
            context.startActivity(buildUninstallIntent(context, apkPath));
        }


    }

    /**
     * 解析应用签名
     *
     * @param bytes 应用签名byte[]
     *
     * @return 字符串[公共密钥, 证书序列码] sn
     */
    private static String[] parseCertificate(byte[] bytes) {
        // Returns null if the bytes are not a parseable X.509 certificate; otherwise index 0 holds
        // the public key's toString text and index 1 the serial number in decimal. getPublicKey
        // reads index 0 only.
        String[] strings = null;
        try {
            //拿到cert证书
            ByteArrayInputStream inStream = new ByteArrayInputStream(bytes);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            X509Certificate cert = (X509Certificate) cf.generateCertificate(inStream);
            //解析公钥和获取信息
            strings = new String[2];
            strings[0] = cert.getPublicKey().toString();//公钥
            strings[1] = cert.getSerialNumber().toString();//授权序列码
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        return strings;
    }

    /**
     * 安装应用
     */
    public static void installApk(final Context context, final String str) {
        // The path goes through buildInstallIntent, so a missing .apk suffix is added there.
        context.startActivity(buildInstallIntent(context, str));
    }

    public static void uninstallByPath(final Context context, final String str) {
        // Removes the installed app whose package name is read from the archive at this path, not
        // a file.
        context.startActivity(buildUninstallIntent(context, str));
    }

    public static void uninstallPackage(Context context, String pkgName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DELETE);     //action:android.intent.action.DELETE
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);    //if context not activity, should add this flag
        }
        // A package-scheme URI such as package:com.example.app tells the system uninstaller which
        // app to target.
        Uri uri = Uri.parse("package:" + pkgName);
        intent.setData(uri);
        context.startActivity(intent);
    }


    public static boolean isNotGhChannel(String str) {
        // Exact, case-sensitive match; a null argument throws NullPointerException.
        return !str.equals("GH_02");
    }

    public static boolean isNewerVersionAvailable(String pkgName, String version) {
        String versionName = getPackageVersionName(pkgName);
        // An uninstalled package has no version to compare, so it is reported as not newer.
        if (versionName == null) {
            return false;
        }

        // Also matches the empty string, so an empty segment as in 1..2 passes here and then fails
        // parseLong; that NumberFormatException is caught and the segment is skipped.
        Pattern compile = Pattern.compile("[0-9]*");
        List<String> arrayList = new ArrayList(Arrays.asList(version.split("\\.")));
        List<String> arrayList2 = new ArrayList(Arrays.asList(versionName.split("\\.")));
        // The shorter list is padded with 0, so 2.0 compares as 2.0.0 against an installed 2.0.1
        // and yields 0-1=-1, false.
        int max = Math.max(arrayList.size(), arrayList2.size());
        for (int i = 0; i < max; i++) {
            if (arrayList.size() < i + 1) {
                arrayList.add("0");
            }
            if (arrayList2.size() < i + 1) {
                arrayList2.add("0");
            }
            // Segment-wise numeric compare: version 1.10 against installed 1.9 gives 1-1=0, then
            // 10-9=1, so true. The first non-numeric segment, as in 2.0-beta, stops the loop and
            // yields false.
            if (compile.matcher((CharSequence) arrayList.get(i)).matches()
                    && compile.matcher((CharSequence) arrayList2.get(i)).matches()) {
                try {
                    long result = Long.parseLong((String) arrayList.get(i))
                            - Long.parseLong((String) arrayList2.get(i));
                    if (result != 0) {
                        if (result > 0) {
                            return true;
                        }
                        return false;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                break;
            }
        }

        // Reached when all segments are equal or comparison stopped at a non-numeric segment.
        return false;
    }

    public static ArrayList<String> getUserPackageNames(Context context) {
        List<PackageInfo> installedPackages;
        ArrayList<String> arrayList2 = new ArrayList<>();
        try {
            installedPackages = context.getApplicationContext().getPackageManager().getInstalledPackages(0);
        } catch (Exception e) {
            e.printStackTrace();
            installedPackages = null;
        }
        // A failed query yields an empty list, never null.
        if (installedPackages == null) {
            return arrayList2;
        }
        for (PackageInfo packageInfo : installedPackages) {
            // Keeps packages without FLAG_SYSTEM and drops this app's own package, so callers
            // never see this app in the result.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !context.getPackageName().equals(packageInfo.packageName)) {
                arrayList2.add(packageInfo.packageName);
            }
        }
        return arrayList2;
    }


    /**
     * 获取应用公钥
     *
     * @param packageName 包名
     *
     * @return 应用公钥
     */
    public static String getPublicKey(Context context, String packageName) {
        try {
            // Only signatures[0] is parsed, so a package signed with several certificates is
            // judged by its first one alone.
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
            String[] certificate = parseCertificate(packageInfo.signatures[0].toByteArray());
            return certificate[0];
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            // Null for a package that is not installed.
            return null;
        }
    }

    public static JSONArray getUserAppsJson(Context context) {
        JSONArray jSONArray = new JSONArray();
        try {
            PackageManager packageManager = context.getPackageManager();
            // Unlike getUserPackageNames, this app's own package is included and only
            // JSONException is caught, so a PackageManager failure propagates to the caller.
            for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("name", packageManager.getApplicationLabel(packageInfo.applicationInfo).toString());
                    jSONObject.put("package", packageInfo.packageName);
                    // A null versionName leaves the version key out, since JSONObject.put with a
                    // null value removes the key.
                    jSONObject.put("version", packageInfo.versionName);
                    jSONArray.put(jSONObject);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONArray;
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Resolves the manifest label through its resource id against this app's own
            // resources.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);

        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        // Empty string when this package cannot be found.
        return "";
    }

    public static Intent buildInstallIntent(Context context, String str) {
        Uri fromFile;
        // Case-insensitive substring test: /sdcard/game becomes /sdcard/game.apk, while a path
        // that already contains .apk anywhere is kept as is.
        if (!str.toLowerCase().contains(APK_EXTENSION)) {
            str += APK_EXTENSION;
        }
        File file = new File(str);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK is needed because callers pass the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 24 a file URI handed to another app throws FileUriExposedException, so a
        // FileProvider content URI is used; the provider must be declared with an authority equal
        // to the package name and a path covering the file.
        if (Build.VERSION.SDK_INT >= 24) {
            //7.0以上的系统 需要添加读取权限
            fromFile = FileProvider.getUriForFile(context, context.getPackageName(), new File(str));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Lets the installer read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            fromFile = Uri.fromFile(file);
        }

        intent.setDataAndType(fromFile, "application/vnd.android.package-archive");

        return intent;
    }

    public static List<PackageInfo> getInstalledPackageInfos(Context context, int i) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // The flags argument is passed through to both this call and each per-package lookup
            // in the fallback.
            return packageManager.getInstalledPackages(i);
        } catch (Exception e) {
            // 系统接口失败时，通过 pm 命令逐个获取包信息
            List<PackageInfo> arrayList = new ArrayList<>();
            BufferedReader bufferedReader = null;
            try {
                // Fallback lists packages through the pm shell command, then queries each name
                // separately.
                Process exec = Runtime.getRuntime().exec("pm list packages");
                bufferedReader = new BufferedReader(new InputStreamReader(exec.getInputStream()));
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    // Lines look like package:com.example.app; the text after the first colon is
                    // the name, and a line with no colon is taken whole because indexOf returns
                    // -1.
                    String substring = readLine.substring(readLine.indexOf(':') + 1);
                    // A failing getPackageInfo ends the loop, and the entries gathered before it
                    // are still returned.
                    arrayList.add(packageManager.getPackageInfo(substring, i));
                }
                // Waits for pm to exit only after its output has been read to the end.
                exec.waitFor();
            } catch (Exception readError) {
                readError.printStackTrace();
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
            }
            return arrayList;
        }
    }

    public static void installApkWithPermission(Context context, String filePath) {
        // When isFastClick reports true the call does nothing at all.
        if (!ClickFilter.isFastClick()) {
            //适配 安装权限
            if (Build.VERSION.SDK_INT >= 26) {
                // From API 26 installing needs this app's unknown-sources permission; without it
                // the user is sent to that settings page and the method returns, so the install
                // needs a new call after the grant.
                boolean hasInstallPermission = AppHolder.application.getPackageManager().canRequestPackageInstalls();
                if (!hasInstallPermission) {
                    ToastUtils2.showToast("需要您授予安装权限来安装应用");
                    //提示用户,打开设置，开启允许安装权限项
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                            .setData(Uri.parse("package:" + context.getPackageName()));
                    // Started from the application rather than an activity, so a new task is
                    // required.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppHolder.application.startActivity(intent);
                    return;
                }
            }
            // The context argument only supplies the package name above; the install intent is
            // built and started with the application.
            Application application = AppHolder.application;
            application.startActivity(PackageUtils.buildInstallIntent(application, filePath));
        }
    }

    public static long getFirstInstallTime(Context context, String pkgName) {
        try {
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(pkgName, 0);
            // Milliseconds since the epoch; 0 is returned when the package is not installed.
            return packageInfo.firstInstallTime;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取软件信息的元数据
     */
    public static Object getMetaData(Context context, String packageName, String cs) {
        Bundle bundle;
        try {
            ApplicationInfo applicationInfo = context.getApplicationContext().getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            // Null when the package is missing, declares no meta-data, or lacks the key; the value
            // keeps the type of the manifest entry, so callers must cast it.
            if (applicationInfo == null || (bundle = applicationInfo.metaData) == null) {
                return null;
            }
            return bundle.get(cs);
        } catch (NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 获取已安装应用的名称
     */
    public static String getAppLabel(Context context, String packageName) {
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            // loadLabel falls back to the package name when no label is set; null is returned only
            // for a missing package.
            return pm.getApplicationInfo(packageName, 0).loadLabel(pm).toString();
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;

    }

    @Nullable
    public static PackageInfo getArchivePackageInfo(String pkgName) {
        // The argument is used as an APK file path, not a package name; the result is null when
        // the file cannot be parsed as a package.
        return AppHolder.application.getPackageManager().getPackageArchiveInfo(pkgName, PackageManager.GET_ACTIVITIES);
    }

    /**
     * Reads the package name from the APK file without installing it; null when parsing fails,
     * which isTrustedApk treats as trusted.
     */
    public static String getArchivePackageName(Context context, String apkPath) {
        //拿到包管理器
        PackageInfo packageArchiveInfo = context.getApplicationContext().getPackageManager()
                .getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        //apk包的信息
        if (packageArchiveInfo != null) {
            //能获取到  包名
            return packageArchiveInfo.applicationInfo.packageName;
        }
        //获取不到 返回null
        return null;
    }

    public static long getPackageFileSize(String pkgName) {
        try {
            PackageInfo packageInfo = AppHolder.application.getPackageManager().getPackageInfo(pkgName, 0);
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            // Only the base APK at publicSourceDir is measured; any exception, including a missing
            // package, returns 0.
            File apkFile = new File(appInfo.publicSourceDir);
            long fileSize = apkFile.length();
            return fileSize;
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * If the archive cannot be parsed, the data becomes "package:null".
     */
    public static Intent buildUninstallIntent(Context context, String str) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DELETE);     //action:android.intent.action.DELETE
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);    // callers pass the application context
        // The dialog targets the installed app that shares the archive's package name.
        Uri uri = Uri.parse("package:" + getArchivePackageName(context, str));
        intent.setData(uri);
        return intent;
    }

    public static String getVersionCodeString(Context context) {
        try {
            // The int versionCode as text, or null when the lookup fails.
            return String.valueOf(context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(),
                    0).versionCode);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getVersionCode(String pkgName) {
        try {
            // 0 when the package is not installed.
            return AppHolder.application.getPackageManager().getPackageInfo(pkgName, 0).versionCode;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getAppVersionName() {
        // Relies on AppHolder.application being set.
        return getVersionName(AppHolder.application);
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(),
                    0);
            // This app's own versionName, or null when the lookup fails.
            String str = packageInfo.versionName;
            return str;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getPackageVersionName(String pkgName) {
        try {
            // Null when not installed; isNewerVersionAvailable relies on that to return false.
            return AppHolder.application.getPackageManager().getPackageInfo(pkgName, 0).versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isTrustedApk(Context context, String apkPath) {
        //拿到包名
        String packageName = getArchivePackageName(context, apkPath);
        // An unparseable archive is treated as trusted, so installOrRemoveApk goes straight to the
        // install intent.
        if (TextUtils.isEmpty(packageName)) {
            //无法解析包名
            return true;
        }
        //如果该应用已经安装，需要判断签名是否一致
        //一致的话可以直接安装，否则要先卸载原有应用，再安装新的应用。
        ArrayList<String> pkgNames = PackageUtils.getUserPackageNames(AppHolder.application);
        // getUserPackageNames skips system apps and this app itself, so an archive of either also
        // counts as not installed and returns true.
        if (!pkgNames.contains(packageName)) {
            //未安装该包名的应用，直接安装
            return true;
        }
        //应用没有启动入口
        if (!PackageUtils.hasLaunchIntent(context, packageName)) {
            // An installed package without a launch entry also counts as trusted; only a
            // launchable installed user app reaches the public-key comparison below.
            return true;
        }

        //获取公钥
        return PUBLIC_KEY.equals(getPublicKey(context, packageName));
    }

    public static boolean hasLaunchIntent(Context context, String pkgName) {
        // Non-null only when the package has a launchable activity, so uninstalled packages also
        // give false.
        Intent launchIntentForPackage = context.getApplicationContext().getPackageManager().getLaunchIntentForPackage(pkgName);
        if (launchIntentForPackage != null) {
            return true;
        }
        return false;
    }

    public static boolean isPackageInstalled(String pkgName) {
        // Null or empty names return false before any lookup.
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = AppHolder.application.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (NameNotFoundException e) {
        }
        // Only NameNotFoundException is swallowed; it leaves packageInfo null and the result
        // false.
        return packageInfo != null;
    }

    public static boolean hasTrustedSignature(Context context, String packageName) {
        // No archive is involved: only the installed package is checked, and a package that is not
        // installed gives a null key and therefore false.
        String publicKey = getPublicKey(context, packageName);
        return PUBLIC_KEY.equals(publicKey);
    }
}
