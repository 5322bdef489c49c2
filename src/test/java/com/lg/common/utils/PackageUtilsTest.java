/*
 * Exercises PackageUtils against a real APK built before each test. installFromApk then registers
 * that package with Robolectric's package manager, together with a launcher activity. The first
 * test covers reading package data, comparing versions, launching, and the toast for an absent
 * app. The second covers install intents, the unknown-sources permission step, and the choice
 * between installing and uninstalling. The aapt and keytool executables and the framework resource
 * APK must exist where the tests run.
 */
package com.lg.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.Duration;
import java.util.HashMap;

/** The package helpers on an APK that aapt builds from a manifest, installed as another signer's app. */
@RunWith(RobolectricTestRunner.class)
public class PackageUtilsTest {
    private static final String PKG = "com.example.tiny";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private ShadowPackageManager packages;
    private File apk;

    @Before
    public void buildApk() throws Exception {
        app = RuntimeEnvironment.getApplication();
        packages = shadowOf(app.getPackageManager());
        File manifest = tmp.newFile("AndroidManifest.xml");
        Files.writeString(manifest.toPath(), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"" + PKG + "\" android:versionCode=\"3\" android:versionName=\"1.2.9\">"
                + "<application android:label=\"Tiny\"><meta-data android:name=\"channel\" android:value=\"GH_01\"/>"
                + "<activity android:name=\".Main\"/></application></manifest>");
        // The APK sits in the app's files directory, which is where the content URI checked in the
        // second test points.
        apk = new File(app.getFilesDir(), "tiny.apk");
        run("aapt", "package", "-f", "-M", manifest.getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath());
    }

    /** Installs the APK's package as signed by a key of its own (made by keytool), with a launcher activity. */
    private void installFromApk() throws Exception {
        // The archive info is completed with the fields the assertions read: source paths for the
        // file size, a fixed install time, metadata for the channel lookup, and a signature.
        PackageInfo info = PackageUtils.getArchivePackageInfo(apk.getPath());
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
        info.firstInstallTime = 1234L;
        info.activities = null; // added below, with its launcher filter
        info.applicationInfo.metaData = app.getPackageManager()
                .getPackageArchiveInfo(apk.getPath(), PackageManager.GET_META_DATA).applicationInfo.metaData;
        File store = new File(tmp.getRoot(), "other.p12");
        // keytool makes a throwaway RSA key in a PKCS12 store, and its certificate becomes the
        // package signature, so the trust checks later report false.
        run(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", store.getPath(),
                "-storetype", "PKCS12", "-storepass", "password", "-alias", "other", "-keyalg", "RSA",
                "-dname", "CN=Other", "-validity", "1");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "password".toCharArray());
        }
        info.signatures = new Signature[]{new Signature(keys.getCertificate("other").getEncoded())};
        packages.installPackage(info);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName main = new ComponentName(PKG, PKG + ".Main");
        packages.addActivityIfNotPresent(main);
        packages.addIntentFilterForActivity(main, launcher);
    }

    /**
     * The output is read fully before waitFor, so a full pipe cannot block the process. Merging
     * stderr into it makes that text the assertion message on a nonzero exit code.
     */
    private static void run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes());
        assertEquals(out, 0, process.waitFor());
    }

    @Test
    public void readsLaunchesAndComparesTheAppInstalledFromTheApk() throws Exception {
        // Before installing, the archive can still be read by path, while installed-package
        // queries report absent, including the version check.
        assertEquals(PKG, PackageUtils.getArchivePackageName(app, apk.getPath()));
        assertFalse(PackageUtils.isPackageInstalled(PKG));
        assertFalse(PackageUtils.isNewerVersionAvailable(PKG, "9"));
        installFromApk();

        assertTrue(PackageUtils.isPackageInstalled(PKG));
        assertEquals("Tiny", PackageUtils.getAppLabel(app, PKG));
        assertEquals("GH_01", PackageUtils.getMetaData(app, PKG, "channel"));
        assertEquals("1.2.9", PackageUtils.getPackageVersionName(PKG));
        assertEquals(3, PackageUtils.getVersionCode(PKG));
        assertEquals(1234L, PackageUtils.getFirstInstallTime(app, PKG));
        assertEquals(apk.length(), PackageUtils.getPackageFileSize(PKG));
        assertEquals("1.6.8", PackageUtils.getAppVersionName());
        assertEquals(app.getString(com.lg.vspace.R.string.app_name), PackageUtils.getAppName(app));
        // The user package list includes the installed package but not this app's own, and the
        // JSON list has one name, package and version object for it.
        assertTrue(PackageUtils.getUserPackageNames(app).contains(PKG));
        assertFalse(PackageUtils.getUserPackageNames(app).contains(app.getPackageName()));
        assertTrue(PackageUtils.getUserAppsJson(app).toString().contains(
                "{\"name\":\"Tiny\",\"package\":\"" + PKG + "\",\"version\":\"1.2.9\"}"));

        // Parts compare as numbers, so 10 beats 9. A trailing .0 is not newer, and 1.3-beta, with
        // its non-numeric part, is reported as not newer.
        assertTrue(PackageUtils.isNewerVersionAvailable(PKG, "1.2.10"));
        assertFalse(PackageUtils.isNewerVersionAvailable(PKG, "1.2.9.0"));
        assertFalse(PackageUtils.isNewerVersionAvailable(PKG, "1.2.8"));
        assertFalse(PackageUtils.isNewerVersionAvailable(PKG, "1.3-beta"));

        PackageUtils.launchAppSimple(app, PKG);
        assertEquals(PKG + ".Main", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        HashMap<String, String> params = new HashMap<>();
        params.put("name", "Tiny2");
        // Nothing starts for a package that is not installed; instead {name} in the template is
        // filled from the map and the result is shown as a toast.
        PackageUtils.launchAppWithMap(app, "com.example.absent", "{name} 未安装", params);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Tiny2 未安装", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installsThroughTheFileProviderAndRemovesAnAppOfAnotherSigner() throws Exception {
        // Given the path without its .apk suffix, the intent still points at tiny.apk through a
        // content URI. It carries a read grant and a new-task flag for starting from a
        // non-activity context.
        Intent install = PackageUtils.buildInstallIntent(app, apk.getPath().replace(".apk", ""));
        assertEquals(Uri.parse("content://com.lg.vspace/files/tiny.apk"), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // API 26+: without leave to install, the settings page for it opens first
        PackageUtils.installApkWithPermission(app, apk.getPath());
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(app).getNextStartedActivity().getAction());
        packages.setCanRequestPackageInstalls(true);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        PackageUtils.installApkWithPermission(app, apk.getPath());
        assertEquals(install.getData(), shadowOf(app).getNextStartedActivity().getData());

        // not installed yet: trusted, installed over
        PackageUtils.installOrRemoveApk(app, apk.getPath());
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());

        installFromApk();
        // Neither the installed package nor the APK file passes the trust check, so
        // installOrRemoveApk now starts an uninstall of the package rather than an install.
        assertFalse(PackageUtils.hasTrustedSignature(app, PKG));
        assertFalse(PackageUtils.isTrustedApk(app, apk.getPath()));
        PackageUtils.installOrRemoveApk(app, apk.getPath());
        Intent remove = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, remove.getAction());
        assertEquals(Uri.parse("package:" + PKG), remove.getData());
    }
}
