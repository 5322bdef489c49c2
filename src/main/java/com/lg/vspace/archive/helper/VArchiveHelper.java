/*
 * Keeps the local record of game save archives for the virtual app environment. Archives can
 * arrive two ways: downloadArchive fetches a zip through the download manager, and saveGameArchive
 * packages the running game's data into a file; each path ends by inserting a row through the DAO.
 * The DAO's LiveData is mirrored into a static list and md5 set, and the lookups (getArchiveFile,
 * isArchiveDownloaded, applyArchive) read those mirrors. init must run first, because it registers
 * both the download status callback and the observer that fills the mirrors. Listeners, the file
 * being saved and the download being tracked are all held in static fields shared across threads.
 */
package com.lg.vspace.archive.helper;

import android.content.Context;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;

import com.lg.common.AppExecutors;
import com.lg.common.ThreadUtilsKt;
import com.lg.common.toast.ToastUtils2;
import app.download.DownloadStatus;
import app.download.connection.HttpConnection;
import com.lg.download.simple.DownloadManager;
import com.lg.download.simple.SimpleDownloadEntity;
import com.lg.download.simple.SimpleDownloadListener;
import com.lg.ndownload.DownloadConfig;
import com.lg.ndownload.DownloadConfigBuilder;
import com.lg.vspace.archive.data.ArchiveEntity;
import com.lg.vspace.archive.db.VArchiveDao;
import com.lg.vspace.archive.db.VArchiveEntity;
import com.lg.vspace.archive.db.VGameDatabase;
import com.lg.vspace.archive.ui.ArchiveManager;
import com.lg.vspace.archive.ui.interfaces.ArchiveProgressPageListener;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.client.ipc.VPackageManager;
import com.lody.virtual.helper.utils.MD5Utils;
import com.lody.virtual.helper.utils.VLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class VArchiveHelper
    {
    private static final String TAG = "VArchiveHelper";
    /**
     * Resolved from the database singleton on the first getVArchiveDao call.
     */
    private static final Lazy<VArchiveDao> vArchiveDao = LazyKt.lazy(VArchiveDaoInitializer.INSTANCE);
    /**
     * Receives the package name and success flag from onApplyGameArchiveFinished. Only one
     * listener is held, so setting a new one replaces the old.
     */
    private static Function2<? super String, ? super Boolean, Unit> mApplyArchiveListener;
    private static Function1<? super VArchiveEntity, Unit> mSaveArchiveListener;
    /**
     * Set by saveGameArchive and read later by SaveArchiveTask on the IO thread to hash the file
     * and record its path; the task sets it back to null. A second save started before the first
     * task runs overwrites it.
     */
    private static File mLatestArchiveFile;
    /**
     * In-memory copy of the DAO rows. ArchiveListObserver replaces it with a new list on each
     * update, and it stays empty until init's observer first receives data.
     */
    private static ArrayList<VArchiveEntity> mVArchiveEntityList = new ArrayList<>();
    /**
     * Md5 values rebuilt together with the list, so isArchiveDownloaded is a set lookup instead of
     * a scan.
     */
    private static HashSet<String> mVArchiveMd5Set = new HashSet<>();
    private static final Lazy<LiveData<List<VArchiveEntity>>> vArchiveEntityListLiveData = LazyKt.lazy(ArchiveListLiveDataInitializer.INSTANCE);
    /**
     * The app files directory with a trailing separator, so a file name can be appended directly;
     * downloads are stored here.
     */
    private static final Lazy<String> archivePath = LazyKt.lazy(ArchivePathInitializer.INSTANCE);
    /**
     * Only one download is tracked at a time. Each downloadArchive call replaces it, so only the
     * most recently started download is recorded when it completes.
     */
    private static ArchiveEntity mLatestDownloadingArchiveEntity;
    private static Function1<? super VArchiveEntity, Unit> mVArchiveDownloadedListener;
    public static final VArchiveHelper INSTANCE = new VArchiveHelper();

    private VArchiveHelper() {
    }

    public final VArchiveDao getVArchiveDao() {
        return vArchiveDao.getValue();
    }

    public final String getArchivePath() {
        return archivePath.getValue();
    }

    /**
     * Looks up the file in the in-memory mirror, not the database. If no entry has this md5, only
     * onArchiveFailed runs. Otherwise onArchiveSucceed runs before the trampoline activity is
     * started.
     */
    public final void applyArchive(Context context, ArchiveEntity archiveEntity, String config, Function0<Unit> onArchiveSucceed, Function0<Unit> onArchiveFailed) {
        String packageName = context.getPackageName();
        VLog.d("ArchiveDownloadButtonHelper", "applyArchive: " + packageName);
        File archiveFile = getArchiveFile(archiveEntity.getMd5());
        if (archiveFile == null) {
            onArchiveFailed.invoke();
            return;
        }
        onArchiveSucceed.invoke();
        ArchiveManager archiveManager = ArchiveManager.INSTANCE;
        archiveManager.startArchiveTrampolineActivity(packageName, archiveFile, config);
    }

    // Both callbacks default to doing nothing
    public final void applyArchive(Context context, ArchiveEntity archiveEntity, String config) {
        applyArchive(context, archiveEntity, config, () -> Unit.INSTANCE, () -> Unit.INSTANCE);
    }

    /**
     * Deletes database rows only; archive files on disk are not removed here.
     */
    @WorkerThread
    public final void clearAllArchives() {
        getVArchiveDao().deleteAll();
    }

    public final void clearApplyArchiveListener() {
        mApplyArchiveListener = null;
    }

    public final void clearSaveArchiveListener() {
        mSaveArchiveListener = null;
    }

    /**
     * Scans the mirror for the first entry with this md5 and deletes it on the IO thread. An
     * unknown md5 does nothing. The mirror itself is not edited here; it changes when the LiveData
     * delivers the new rows.
     */
    public final void deleteArchive(String md5) {
        Iterator<VArchiveEntity> it = mVArchiveEntityList.iterator();
        while (it.hasNext()) {
            VArchiveEntity next = it.next();

            if (Intrinsics.areEqual(md5, next.getMd5())) {
                DeleteArchiveTask deleteArchiveTask = new DeleteArchiveTask(next);
                ThreadUtilsKt.runOnIoThread$default(false, deleteArchiveTask, 1, null);
                return;

            }
        }
    }

    /**
     * The entity is tracked before the download starts, so the status callback can match its id
     * when it completes.
     */
    public final void downloadArchive(ArchiveEntity archiveEntity) {
        mLatestDownloadingArchiveEntity = archiveEntity;
        DownloadManager downloadManager = DownloadManager.INSTANCE;
        // Removes any earlier download under the same id before starting a fresh one.
        downloadManager.removeDownload(archiveEntity.getId());
        // The file is stored as "<id>.zip" in the archive path, for example id "42" gives
        // filesDir/42.zip. Status arrives through the shared default listener, which init hooked
        // into DownloadStatusCallback.
        DownloadConfig build = new DownloadConfigBuilder()
                .setId(archiveEntity.getId())
                .setFileName(archiveEntity.getId() + ".zip")
                .setUrl(archiveEntity.getUrl())
                .setPathToStore(getArchivePath()).setHttpClient(new HttpConnection()).setThreadSize(2)
                .setListener(SimpleDownloadListener.defaultListener)
                .setExecutor(AppExecutors.ioExecutor()).build();
        downloadManager.startDownload(build);
    }

    /**
     * Linear scan that returns a File for the first md5 match and null otherwise; applyArchive
     * treats null as failure.
     */
    public final File getArchiveFile(String md5) {
        File file;
        Iterator<VArchiveEntity> it = mVArchiveEntityList.iterator();
        while (true) {
            if (!it.hasNext()) {
                file = null;
                break;
            }
            VArchiveEntity next = it.next();

            if (Intrinsics.areEqual(md5, next.getMd5())) {
                file = new File(next.getFilePath());
                break;

            }
        }
        return file;
    }

    /**
     * Same scan as getArchiveFile, but returns an empty string instead of null when nothing
     * matches.
     */
    public final String getArchiveFilePath(String md5) {
        String filePath;
        Iterator<VArchiveEntity> it = mVArchiveEntityList.iterator();
        while (true) {
            if (!it.hasNext()) {
                filePath = "";
                break;
            }
            VArchiveEntity next = it.next();

            if (Intrinsics.areEqual(md5, next.getMd5())) {
                filePath = next.getFilePath();
                break;

            }
        }
        return filePath;
    }

    /**
     * Reads straight from the DAO instead of the mirror, so it finds a row the LiveData has not
     * delivered yet. Returns null when no row has this md5.
     */
    public final File getArchiveFileSync(ArchiveEntity archiveEntity) {
        VArchiveEntity byMd5 = getVArchiveDao().getByMd5(archiveEntity.getMd5());
        if (byMd5 == null) {
            return null;
        }
        File file;
        file = new File(byMd5.getFilePath());
        return file;
    }

    /**
     * Returns the current list object. The observer swaps in a new list instead of editing this
     * one, so a reference held by a caller stops reflecting later updates.
     */
    public final ArrayList<VArchiveEntity> getVArchiveEntityList() {
        return mVArchiveEntityList;
    }

    public final LiveData<List<VArchiveEntity>> getVArchiveEntityListLiveData() {
        return vArchiveEntityListLiveData.getValue();
    }

    /**
     * Must run before any download completes and before the lookups can return results.
     */
    public final void init() {
        SimpleDownloadListener.defaultListener.addStatusCallback(DownloadStatusCallback.INSTANCE);
        LiveData<List<VArchiveEntity>> liveData = getVArchiveEntityListLiveData();
        ArchiveListObserver archiveListObserver = ArchiveListObserver.INSTANCE;
        // observeForever has no lifecycle owner, and nothing here removes the observer.
        liveData.observeForever(list -> archiveListObserver.invoke(list));
    }

    /**
     * Returns false for every md5 until the observer has delivered the first list.
     */
    public final boolean isArchiveDownloaded(String md5) {
        return mVArchiveMd5Set.contains(md5);
    }

    /**
     * Forwards the result to the apply listener; does nothing while no listener is set.
     */
    public final void onApplyGameArchiveFinished(String packageName, boolean isSuccess) {
        Function2<? super String, ? super Boolean, Unit> listener = mApplyArchiveListener;
        if (listener != null) {
            listener.invoke(packageName, Boolean.valueOf(isSuccess));
        }
    }

    /**
     * Hashing the file and inserting the row both happen off the caller's thread.
     */
    public final void onSaveGameArchiveFinished(String packageName) {
        SaveArchiveTask saveArchiveTask = new SaveArchiveTask(packageName);
        ThreadUtilsKt.runOnIoThread$default(false, saveArchiveTask, 1, null);
    }

    /**
     * The listener and file are stored before the stream is opened. If FileOutputStream throws
     * FileNotFoundException, both fields have already been replaced and nothing is generated.
     */
    public final void saveGameArchive(Context context, String packageName, String archiveConfig, File file, Function1<? super VArchiveEntity, Unit> saveArchiveListener) throws FileNotFoundException {
        mSaveArchiveListener = saveArchiveListener;
        mLatestArchiveFile = file;
        ArchiveManager.INSTANCE.generatePackage(context, packageName, archiveConfig, new FileOutputStream(file), new ArchiveProgressPageListener() {

            @Override
            public void completed(boolean isSuccess) {
                // Only a successful result records the archive. A failed or cancelled result shows
                // a toast and leaves mLatestArchiveFile set.
                if (isSuccess) {
                    VArchiveHelper.INSTANCE.onSaveGameArchiveFinished(packageName);
                    VLog.d(VArchiveHelper.TAG, "创建存档成功");
                    return;
                }
                ToastUtils2.showToast("创建存档失败");
            }

            @Override
            public void onCancel() {
                ToastUtils2.showToast("创建存档被取消");
            }
        });
    }

    // Saves without a save listener
    public final void saveGameArchive(Context context, String packageName, String archiveConfig, File file) throws FileNotFoundException {
        // Passing null overwrites the field, which clears any save listener set earlier.
        saveGameArchive(context, packageName, archiveConfig, file, null);
    }

    public final void setApplyArchiveListener(Function2<? super String, ? super Boolean, Unit> listener) {
        mApplyArchiveListener = listener;
    }

    public final void setOnVArchiveDownloadedListener(Function1<? super VArchiveEntity, Unit> listener) {
        mVArchiveDownloadedListener = listener;
    }

    // Clears the downloaded listener
    public final void setOnVArchiveDownloadedListener() {
        setOnVArchiveDownloadedListener(null);
    }

    public final void setSaveArchiveListener(Function1<? super VArchiveEntity, Unit> listener) {
        mSaveArchiveListener = listener;
    }

    @WorkerThread
    public final void updateArchives(ArrayList<VArchiveEntity> arrayList) {
        getVArchiveDao().insertAll(arrayList);
    }

    /**
     * Runs on the IO thread and turns the file from the last saveGameArchive call into a database
     * row, then notifies the save listener on the UI thread.
     */
    private static final class SaveArchiveTask implements Function0<Unit> {
    private final String packageName;

    SaveArchiveTask(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public final Unit invoke() {
        saveArchive();
        return Unit.INSTANCE;
    }

    private void saveArchive() {
        // The hash is passed both in the first position, where the download path passes the
        // archive id, and in the md5 position.
        String md5 = MD5Utils.getFileMD5String(mLatestArchiveFile);
        int userId = VirtualCore.get().myUserId();
        // The version is read for the current virtual user; a null versionName is stored as "".
        String versionName = VPackageManager.get().getPackageInfo(this.packageName, 0, userId).versionName;

        String gameId = VirtualCore.get().getGameId();
        if (gameId == null) {
            gameId = "";
        }
        // A null file path is stored as an empty string.
        String absolutePath = mLatestArchiveFile != null ? mLatestArchiveFile.getAbsolutePath() : null;
        if (absolutePath == null) {
            absolutePath = "";
        }

        long currentTimeMillis = System.currentTimeMillis();
        String gameVersion = versionName == null ? "" : versionName;
        VArchiveEntity vArchiveEntity = new VArchiveEntity(md5, gameId, null, null, null, null, md5, currentTimeMillis, 0, 0, absolutePath, gameVersion, 572, null);
        VArchiveHelper.INSTANCE.getVArchiveDao().insert(vArchiveEntity);
        // The listener is called on the UI thread after the insert has finished, with the entity
        // that was just built.
        ThreadUtilsKt.runOnUiThread$default(0L, new Function0<Unit>() {

    @Override
    public Unit invoke() {
        notifySaved();
        return Unit.INSTANCE;
    }

    private void notifySaved() {
        Function1<? super VArchiveEntity, Unit> listener = mSaveArchiveListener;
        if (listener != null) {
            listener.invoke(vArchiveEntity);
        }
    }
}, 1, null);
        // Clearing the field does not affect the posted callback, because it holds its own
        // reference to the entity.
        mLatestArchiveFile = null;
    }
}

/**
 * Turns a completed download of the tracked archive into a database row and notifies the
 * downloaded listener.
 */
private static final class DownloadStatusCallback implements Function2<SimpleDownloadEntity, DownloadStatus, Unit> {
    public static final DownloadStatusCallback INSTANCE = new DownloadStatusCallback();

    DownloadStatusCallback() {
    }

    @Override
    public final Unit invoke(SimpleDownloadEntity simpleDownloadEntity, DownloadStatus downloadStatus) {
        onStatusChanged(simpleDownloadEntity, downloadStatus);
        return Unit.INSTANCE;
    }

    private void onStatusChanged(SimpleDownloadEntity simpleDownloadEntity, DownloadStatus downloadStatus) {
        // Only COMPLETED triggers any action; every other status is ignored.
        switch (downloadStatus) {
            case COMPLETED:
                ArchiveEntity entity = mLatestDownloadingArchiveEntity;
                if (entity == null) {
                    break;
                } else {
                    // A completion whose id differs from the tracked archive writes no row and
                    // keeps the tracking, so the tracked download is recorded when it finishes.
                    if (!Intrinsics.areEqual(entity.getId(), simpleDownloadEntity.getId())) {
                        break;
                    } else {
                        String id = entity.getId();
                        String gameId = entity.getGameId();
                        String desc = entity.getDesc();
                        String name = entity.getName();
                        String md5 = entity.getMd5();
                        // The dir path is joined with the file name directly, so the full path
                        // depends on the directory ending in a separator, as getArchivePath's
                        // value does.
                        String filePath = simpleDownloadEntity.getDirPath() + simpleDownloadEntity.getFileName();
                        String gameVersion = entity.getGameVersion();
                        long update = entity.getTime().getUpdate();
                        // Downloaded rows use the archive's update time, while saved rows use the
                        // current time.
                        VArchiveEntity vArchiveEntity = new VArchiveEntity(id, gameId, desc, name, null, null, md5, update, 1, 0, filePath, gameVersion, 560, null);
                        VArchiveHelper.INSTANCE.getVArchiveDao().insert(vArchiveEntity);
                        // The listener runs on whatever thread delivered the status, right after
                        // the insert.
                        Function1<? super VArchiveEntity, Unit> listener = mVArchiveDownloadedListener;
                        if (listener != null) {
                            listener.invoke(vArchiveEntity);
                        }
                    }
                }
                // Reached when nothing is tracked or the ids matched. Clearing the tracked entity
                // stops a later completion from recording it again.
                mLatestDownloadingArchiveEntity = null;
                break;
            default:
                break;
        }
    }
}

/**
 * Keeps the static mirrors in step with the DAO's LiveData.
 */
private static final class ArchiveListObserver implements Function1<List<? extends VArchiveEntity>, Unit> {
    public static final ArchiveListObserver INSTANCE = new ArchiveListObserver();

    ArchiveListObserver() {
    }

    @Override
    public final Unit invoke(List<? extends VArchiveEntity> list) {
        updateList(list);
        return Unit.INSTANCE;
    }

    /**
     * Builds a new list and a new set and swaps the references in, instead of editing the old
     * ones. For example, three rows where two share an md5 give a list of 3 and a set of size 2,
     * and size 2 is what gets logged.
     */
    private void updateList(List<? extends VArchiveEntity> list) {
        HashSet<String> hashSet = new HashSet<>();
        mVArchiveEntityList = new ArrayList<>(list);
        for (VArchiveEntity vArchiveEntity : mVArchiveEntityList) {
            hashSet.add(vArchiveEntity.getMd5());
        }
        mVArchiveMd5Set = hashSet;
        VLog.d(VArchiveHelper.TAG, "更新本地存档数据 size = " + hashSet.size());
    }
}

/**
 * Provides the DAO from the database singleton on first use.
 */
private static final class VArchiveDaoInitializer implements Function0<VArchiveDao> {
    public static final VArchiveDaoInitializer INSTANCE = new VArchiveDaoInitializer();

    VArchiveDaoInitializer() {
    }

    @Override
    public final VArchiveDao invoke() {
        return VGameDatabase.COMPANION.getInstance().vArchiveDao();
    }
}

/**
 * Builds the LiveData of all rows from the DAO on first use.
 */
private static final class ArchiveListLiveDataInitializer implements Function0<LiveData<List<VArchiveEntity>>> {
    public static final ArchiveListLiveDataInitializer INSTANCE = new ArchiveListLiveDataInitializer();

    ArchiveListLiveDataInitializer() {
    }

    @Override
    public final LiveData<List<VArchiveEntity>> invoke() {
        return VArchiveHelper.INSTANCE.getVArchiveDao().getAll();
    }
}

/**
 * Computes the archive directory on first use.
 */
private static final class ArchivePathInitializer implements Function0<String> {
    public static final ArchivePathInitializer INSTANCE = new ArchivePathInitializer();

    ArchivePathInitializer() {
    }

    @Override
    public final String invoke() {
        return VirtualCore.get().getContext().getFilesDir().getAbsolutePath() + File.separator;
    }
}

/**
 * Deletes one archive off the caller's thread: first its database row, then its file.
 */
private static final class DeleteArchiveTask implements Function0<Unit> {
    private final VArchiveEntity vArchiveEntity;

    DeleteArchiveTask(VArchiveEntity vArchiveEntity) {
        this.vArchiveEntity = vArchiveEntity;
    }

    @Override
    public final Unit invoke() {
        deleteArchive();
        return Unit.INSTANCE;
    }

    /**
     * The row is deleted before the file. File.delete reports failure by returning false, and the
     * catch only covers thrown errors, so the row stays deleted even when the file remains.
     */
    private void deleteArchive() {
        VArchiveHelper.INSTANCE.getVArchiveDao().delete(this.vArchiveEntity);
        try {
            new File(this.vArchiveEntity.getFilePath()).delete();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
}
