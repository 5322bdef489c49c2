package com.lg.ndownload;

import android.text.TextUtils;

import app.download.DownloadStatus;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Use this class to schedule download files. You can't create an instance of
 * this class, use {@link DownloadManager#getInstance} instead.
 *
 */
public class DownloadManager {

    /**
     * -1 means no limit. Any other value caps how many tasks schedule() starts while others are
     * DOWNLOADING.
     */
    private int maxTasks = -1;

    /**
     * Keyed by config id, so at most one task exists per id. The concurrent map lets the
     * unsynchronized readers iterate while schedule() adds entries.
     */
    private final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();

    /**
     * Use this method to get an instance of the download manager.
     *
     * @return a instance of the download manager.
     */
    public static DownloadManager getInstance() {
        // The holder class is initialised on first access, so the single instance is built lazily
        // and exactly once.
        return InstanceHolder.INSTANCE;
    }

    /**
     * Use this method to schedule a file for download.
     *
     * @param config config with download data
     */
    public void start(DownloadConfig config) {
        schedule(config);
    }

    /**
     * Use this method to cancel a file. A cancelled file is removed from the manager and
     * cannot be resumed.
     *
     * @param id an id of file.
     */
    public void cancel(final String id) {
        final DownloadTask task = tasks.get(id);
        if (task != null) {
            // The task is removed after destroy(), so a later resume(id) with no config throws.
            task.destroy();
            tasks.remove(id);
        }
    }

    /**
     * Use this method to get count of started downloads.
     *
     * @return count of started downloads.
     */
    public int countDownloading() {
        int count = 0;
        for (DownloadTask task : tasks.values()) {
            // Only DOWNLOADING tasks take a slot; QUEUED and PAUSED tasks are not counted.
            if (task.getStatus() == DownloadStatus.DOWNLOADING) {
                count++;
            }
        }
        return count;
    }

    /**
     * Use this method to get an id set of started downloads.
     *
     * @return a set of started downloads.
     */
    public HashSet<String> getDownloadingIds() {
        HashSet<String> downloading = new HashSet<>();
        for (DownloadTask task : tasks.values()) {
            if (task.getStatus() == DownloadStatus.DOWNLOADING) {
                downloading.add(task.getConfig().getId());
            }
        }
        return downloading;
    }

    /**
     * Use this method to get an actual status of a file.
     *
     * @param id an id of file.
     */
    public DownloadStatus getStatus(String id) {
        // A null or empty id is rejected, but an unknown id gives UNKNOWN rather than an error.
        if (TextUtils.isEmpty(id)) {
            throw new IllegalArgumentException("Id cannot be null");
        }
        final DownloadTask task = tasks.get(id);
        if (task != null) {
            return task.getStatus();
        }
        return DownloadStatus.UNKNOWN;
    }

    /**
     * Use this method to pause a file.
     *
     * @param id an id of file
     */
    public void pause(String id) {
        final DownloadTask task = tasks.get(id);
        if (task != null) {
            task.pause(true);
        }
    }

    /**
     * Use this method to pause all running downloads.
     */
    public void pauseAll() {
        for (DownloadTask task : tasks.values()) {
            task.pause(true);
        }
    }

    /**
     * Use this method to resume a download which was paused.
     *
     * @param id an id of file
     */
    public void resume(String id) {
        resumeOrStart(id, null);
    }

    /**
     * Use this method to resume a download which was paused or start a download if it's not started.
     *
     * @param id an id of file
     */
    @Deprecated
    public void resumeOrStart(String id, DownloadConfig config) {
        final DownloadTask task = tasks.get(id);
        if (task != null) {
            // A known id always reuses the stored config, and the passed config is ignored.
            schedule(task.getConfig());
        } else if (config != null) {
            schedule(config);
        } else {
            throw new IllegalArgumentException("Cannot find any task to resume");
        }
    }

    /**
     * Use this method to set the maximum number of simultaneously downloads.
     *
     * @param amount amount of downloads. Set -1 to disable limitations
     */
    public void setMaxTasks(int amount) {
        maxTasks = amount;
    }

    /**
     * Synchronized so two callers cannot both create a task for one id, or both see the same free
     * slot.
     */
    private synchronized void schedule(DownloadConfig config) {
        DownloadTask task = tasks.get(config.getId());
        if (task == null) {
            task = DownloadTask.create(config);
            tasks.put(config.getId(), task);
        }
        // check maxTasks
        if (maxTasks == -1 || maxTasks > countDownloading()) {
            task.start();
        } else {
            task.queue();
        }
    }

    /**
     * Use this method to restart all queued files that are waiting for free slots (when
     * @see DownloadManager#setMaxTasks(int) is used)
     */
    public void resumeQueued() {
        // For example, with maxTasks 3 and one DOWNLOADING, up to two queued tasks are
        // rescheduled. With -1 the difference is never positive, so nothing runs.
        int quantity = maxTasks - countDownloading();
        if (quantity <= 0) {
            return;
        }
        for (DownloadTask task : tasks.values()) {
            if (task.getStatus() != DownloadStatus.QUEUED) {
                continue;
            }
            // schedule() checks the limit again, so a task can go back to the queue.
            schedule(task.getConfig());
            quantity--;
            if (quantity <= 0) {
                break;
            }
        }
    }

    private static class InstanceHolder {
        private static final DownloadManager INSTANCE = new DownloadManager();
    }

    private DownloadManager() {

    }
}
