/*
 * Fetches update information from a remote API, keeps the latest result in static state, and
 * either shows the update dialog or downloads the new APK. init must run first: it stores the
 * executor that doDownloadUpdate needs, initializes the download manager and UpdateHelper, then
 * starts a check with the host's version and channel. The check runs on an IO thread and delivers
 * on the main thread to UpdateResultCallback, which stores the entity and calls back into
 * onUpdateLoaded.
 */
package com.lg.update;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.lg.common.utils.SPUtils;
import com.lg.download.simple.DefaultDownloadListener;
import com.lg.download.simple.DownloadManager;
import com.lg.ndownload.DownloadConfig;
import com.lg.ndownload.DownloadConfigBuilder;

import app.download.connection.HttpConnection;

import com.lg.update.api.UpdateApi;
import com.lg.vspace.networking.RetrofitManager;
import com.lody.virtual.client.core.VirtualCore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Calendar;
import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class Updater {
    /**
     * The day of the year is appended, so on day 45 the key is "last_shown_optional_update_45".
     */
    public static final String SP_LAST_SHOWN_OPTIONAL_UPDATE = "last_shown_optional_update_";

    public static final Updater INSTANCE = new Updater();

    /**
     * Latest check result, written through setUpdateEntity by the callback; it is null before the
     * first result and again after a failed check.
     */
    private static UpdateEntity mUpdateEntity;

    /**
     * Set only by init; doDownloadUpdate throws NullPointerException through
     * Objects.requireNonNull if init has not run.
     */
    private static Executor mExecutor;

    private static Context mApplicationContext;

    private Updater() {
    }

    static UpdateEntity getCurrentUpdateEntity() {
        return mUpdateEntity;
    }

    static void setUpdateEntity(UpdateEntity updateEntity) {
        mUpdateEntity = updateEntity;
    }

    /**
     * Static bridge that lets UpdateResultCallback reach the private dialog check.
     */
    static void onUpdateLoaded(Updater updater, UpdateEntity update) {
        updater.showUpdateDialogIfNeeded(update);
    }

    public static void init(
        Context coreContext,
        Application application,
        String appVersionName,
        Executor executor,
        boolean isRunInExtProcess,
        Function0<Unit> exitClosure
    ) {
        mExecutor = executor;
        mApplicationContext = application;
        DownloadManager.INSTANCE.init(application);
        UpdateHelper.init(
            coreContext,
            application,
            exitClosure
        );

        String hostVersionName = VirtualCore.get().getHostVersion();
        // A null host version or channel is sent as an empty string instead.
        String hostAppVersion = hostVersionName == null ? "" : hostVersionName;
        String hostChannel = VirtualCore.get().getHostChannel();
        String hostAppChannel = hostChannel != null ? hostChannel : "";
        // Outside the extension process the 64-bit build is reported
        INSTANCE.checkUpdate(
            hostAppVersion,
            hostAppChannel,
            appVersionName,
            !isRunInExtProcess
        );
    }

    private void showUpdateDialogIfNeeded(UpdateEntity update) {
        if (shouldShowUpdateDialog(update)) {
            UpdateHelper.INSTANCE.showUpdateDialog(UpdateHelper.INSTANCE.getCurrentActivity(), update);
        }
    }

    /**
     * This overload always requests the 64-bit build.
     */
    public void checkUpdate(String hostAppVersion, String hostAppChannel, String thisAppVersion) {
        checkUpdate(hostAppVersion, hostAppChannel, thisAppVersion, true);
    }

    /**
     * The returned Disposable is not kept, which is why the CheckResult lint is suppressed. The
     * subscriber gets either an entity or a throwable, never both.
     */
    @SuppressLint("CheckResult")
    public void checkUpdate(
        String hostAppVersion, String hostAppChannel,
        String thisAppVersion, boolean is64bit
    ) {
        ((UpdateApi) RetrofitManager.INSTANCE.createService(UpdateApi.class, null))
            .checkUpdate(
                hostAppVersion,
                hostAppChannel,
                thisAppVersion,
                is64bit ? "64-bit" : "32-bit"
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((updateEntity, throwable) -> UpdateResultCallback.INSTANCE.invoke(updateEntity, throwable));
    }

    /**
     * The version string serves as both download id and file name, so version "2.1.0" becomes
     * "2.1.0.apk" under the core context's files directory. Two threads are used.
     */
    public void doDownloadUpdate(UpdateEntity updateEntity) {
        DownloadManager downloadManager = DownloadManager.INSTANCE;
        // The target version is set before start so the download manager knows which version this
        // download belongs to.
        downloadManager.setTargetVersion(updateEntity.getVersion());
        File filesDir = UpdateHelper.INSTANCE.getCoreContext().getFilesDir();
        DownloadConfig config = new DownloadConfigBuilder()
            .setId(updateEntity.getVersion())
            .setFileName(updateEntity.getVersion() + ".apk")
            .setUrl(updateEntity.getUrl())
            .setPathToStore((filesDir != null ? filesDir.getAbsolutePath() : null) + File.separator)
            .setHttpClient(new HttpConnection())
            .setThreadSize(2)
            .setListener(DefaultDownloadListener.INSTANCE)
            .setExecutor(Objects.requireNonNull(mExecutor))
            .build();
        downloadManager.start(config);
    }

    public UpdateEntity getUpdateEntity() {
        return mUpdateEntity;
    }

    /**
     * A forced update is always shown. An optional one is hidden only when its id equals the id
     * saved under today's day-of-year key. A new day reads a different key, so the dialog can
     * appear again.
     */
    public boolean shouldShowUpdateDialog(UpdateEntity update) {
        String key =
            SP_LAST_SHOWN_OPTIONAL_UPDATE + Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        return update.getForce() || !Objects.equals(update.getId(), SPUtils.getString(key));
    }
}
