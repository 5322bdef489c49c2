/*
 * Drives one download from a saved or freshly obtained entry. When the content length is already
 * known, start dispatches blocks directly; otherwise it runs PreDownloadTask first, and
 * onConnectionCompleted works out the block count, block length and byte ranges, stores them and
 * then dispatches. Each BlockDownloader reports through onProgress, onError and onComplete, which
 * update the shared entry, persist it to DownloadDatabase and hand new blocks to free thread
 * slots. Delayed retries run on a lazily created Timer, and each timer task rechecks status,
 * destroyed and pausedByUser before it acts. Elapsed download time is kept as a "start,end" period
 * string that is added to a running total on pause and on status changes.
 */
package com.lg.ndownload;

import android.database.sqlite.SQLiteFullException;

import app.download.DownloadError;
import app.download.DownloadStatus;
import app.download.listener.DownloadListener;

import java.io.File;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;

/**
 * Manages a single download's lifecycle: dispatches blocks, tracks progress,
 * handles retries, and records state to the database.
 */
public class DownloadTask implements DownloadCallback, ConnectionCallback {

    /**
     * 50 MiB (52,428,800 bytes). calcBlockCount uses it as the size threshold until
     * onConnectionCompleted replaces blockLength with the real per-block size.
     */
    private static final long MAX_BLOCK_LENGTH = 50 * 1024 * 1024;
    /**
     * Minimum gap between database saves in onProgress; a save also happens when the download
     * reaches its full length.
     */
    private static final int DB_SAVE_INTERVAL_MS = 100;
    /**
     * Length of the speed window in reportProgress; pending bytes are divided by this value, which
     * gives bytes per millisecond.
     */
    private static final int SPEED_SAMPLE_MS = 500;
    /**
     * Shared limit: onError stops retrying once retryCount reaches it, and a slot whose error
     * count reaches it no longer flags a pending retry.
     */
    private static final int MAX_RETRY_COUNT = 3;
    private static final int STATUS_SAMPLE_MS = 500;
    /**
     * onConnectionError reschedules the probe while the post-incremented counter is still below
     * this, so five retries happen and the sixth error pauses the task.
     */
    public static final int MAX_CONNECTION_RETRIES = 5;

    private final DownloadConfig config;
    private final ExecutorService executor;
    private final DownloadListener listener;
    /**
     * Holds the content length, per-block ranges, saved bytes and completion flags, and is written
     * back to the database on progress and on completion.
     */
    private DownloadEntry entry;
    /**
     * blockTasks and blockStatuses are indexed by thread slot, not by block index; blockStatuses
     * holds the last state a slot reported or was given by startBlockDownloads.
     */
    private BlockDownloader[] blockTasks;
    private DownloadStatus[] blockStatuses;
    private long blockLength = MAX_BLOCK_LENGTH;
    private int blockCount;
    private final int threadCount;
    /**
     * Per-slot error counts: reset to zero when the slot reports progress and summed by
     * computeBackoffMs.
     */
    private Integer[] threadErrorCounts;
    /**
     * Indexed by block: true while the block is handed to a slot, so findNextPendingBlock won't
     * give it out twice. Cleared on error and on pause.
     */
    private Boolean[] blockScheduled;
    private int connectionErrorCount = 0;
    /**
     * Created lazily by scheduleProbe or scheduleDispatch and cancelled only by destroy.
     */
    private Timer retryTimer = null;
    /**
     * Counts the error rounds in which no slot was queued or downloading; start and any progress
     * reset it.
     */
    private int retryCount = 0;
    /**
     * Set after a block error so that a later checkAndRetryErrorBlock call dispatches again once
     * the backoff has passed.
     */
    private volatile boolean hasPendingBlock = false;
    private long pendingSpeedBytes;
    private long lastSpeedSampleTime;
    private long lastDbSaveTime;
    private long lastAutoResumeTime = 0;
    /**
     * True only after pause(true); it blocks timer retries and refreshStatus until start clears
     * it.
     */
    private boolean pausedByUser = false;
    private volatile DownloadStatus status = DownloadStatus.UNKNOWN;
    private volatile boolean destroyed = false;
    /**
     * End time last written by updatePeriodEnd; zero means no period has been opened since this
     * task was created.
     */
    private long lastPeriodEnd;

    /**
     * A saved entry takes precedence: its URL, which may be a redirect target stored by
     * onUrlRedirected, replaces the config URL. Otherwise a new entry starts from the config's
     * redirected URL.
     */
    private DownloadTask(DownloadConfig config) {
        this.config = config;
        this.executor = DownloadExecutors.getExecutor();
        this.listener = config.getDownloadListener();

        entry = DownloadDatabase.getInstance().queryById(config.getId());
        if (entry == null) {
            entry = DownloadEntry.obtain(config.getId(), config.getRedirectedUrl());
        } else {
            config.setUrl(entry.url);
        }
        blockCount = entry.blockCount;
        threadCount = resolveThreadCount(config, entry);
    }

    /**
     * Backoff grows with the total thread errors, in integer math: 6 errors give 6 * 500 / 3 =
     * 1000 ms.
     */
    private int computeBackoffMs() {
        return sumThreadErrors() * 500 / 3;
    }

    private int sumThreadErrors() {
        int total = 0;
        // A null slot has never reported an error and counts as zero.
        for (Integer err : threadErrorCounts) {
            if (err != null) total += err;
        }
        return total;
    }

    private void dispatchBlocks() {
        startBlockDownloads(entry.isRangeSupported);
    }

    private void retryNow() {
        scheduleDispatch(0);
    }

    private void failWithError(DownloadError error, Exception e) {
        pauseWithError(config.getId(), error, e);
    }

    /**
     * Only the first error pauses the task and reaches the listener; later errors that arrive
     * while paused or auto-paused are only logged.
     */
    private void pauseWithError(String id, DownloadError error, Exception e) {
        if (!isPaused()) {
            pause(false);
            listener.onError(id, error, e);
            DownloadLogger.logForConfig(config, "task is paused, caused by error");
        } else {
            DownloadLogger.logForConfig(config, "this task is already paused, no need to throw any errors");
        }
    }

    /**
     * Runs the connection probe again after a delay, but only if, when the timer fires, the task
     * is still downloading and the content length is still unknown.
     */
    private void scheduleProbe(long delayMs) {
        if (destroyed || pausedByUser) return;
        if (retryTimer == null) retryTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (status == DownloadStatus.DOWNLOADING &&
                        entry.contentLength == 0 &&
                        !destroyed && !pausedByUser) {
                    startConnection();
                }
            }
        };
        retryTimer.schedule(task, delayMs);
    }

    /**
     * The timer task does not dispatch on the timer thread; it hands the work to the executor, and
     * does nothing if the task has stopped downloading in the meantime.
     */
    private void scheduleDispatch(long delayMs) {
        if (destroyed || pausedByUser) return;
        if (retryTimer == null) retryTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (status == DownloadStatus.DOWNLOADING && !destroyed && !pausedByUser) {
                    dispatchAsync();
                }
            }
        };
        retryTimer.schedule(task, delayMs);
    }

    /**
     * Adds the stored "start,end" period to downloadElapsedTime ("1000,4000" adds 3000 ms). It
     * then either opens a new zero-length period at the current time or clears the period, so the
     * same span is not counted twice.
     */
    private void syncElapsedTime(boolean shouldNewDownloadPeriodStart) {
        DownloadLogger.logForConfig(config, "sync elapsed time");
        long downloadElapsedTime = entry.downloadElapsedTime;
        String downloadPeriod = entry.lastDownloadPeriod;
        if (downloadPeriod != null) {
            String[] split = downloadPeriod.split(",");
            long downloadPeriodStart = Long.parseLong(split[0]);
            long downloadPeriodEnd = Long.parseLong(split[1]);
            long elapsedTimeForThisDownloadPeriod = downloadPeriodEnd - downloadPeriodStart;
            downloadElapsedTime += elapsedTimeForThisDownloadPeriod;
            DownloadLogger.logForConfig(config, "sync elapsed time, the elapsed time for this period is " + elapsedTimeForThisDownloadPeriod + "ms");
            DownloadLogger.logForConfig(config, "sync elapsed time, the total elapsed time is " + downloadElapsedTime + "ms");
            entry.downloadElapsedTime = downloadElapsedTime;
            if (shouldNewDownloadPeriodStart) {
                updateDownloadPeriod(String.valueOf(System.currentTimeMillis()), String.valueOf(System.currentTimeMillis()));
            } else {
                entry.lastDownloadPeriod = null;
            }
        }
    }

    private boolean isPaused() {
        return status == DownloadStatus.PAUSED || status == DownloadStatus.AUTOPAUSED;
    }

    private void updateDownloadPeriod(String newStart, String newEnd) {
        DownloadLogger.logForConfig(config, "update download period " + newStart + ", " + newEnd);
        entry.lastDownloadPeriod = newStart + "," + newEnd;
    }

    /**
     * Unless forced, writes at most once per second of wall time. The first write after
     * construction adds any saved period to the total and opens a new one at the current time;
     * later writes keep the stored start and move the end to newEnd.
     */
    private void updatePeriodEnd(long newEnd, boolean isForceSaving) {
        if (!isForceSaving && lastPeriodEnd != 0) {
            if (newEnd - lastPeriodEnd < 1000) return;
        }
        DownloadLogger.logForConfig(config, "update the end of download period to " + newEnd);
        String downloadPeriod = entry.lastDownloadPeriod;
        if (lastPeriodEnd == 0) {
            if (downloadPeriod != null) {
                syncElapsedTime(false);
            }
            updateDownloadPeriod(String.valueOf(System.currentTimeMillis()), String.valueOf(System.currentTimeMillis()));
        } else {
            if (downloadPeriod != null) {
                String downloadPeriodStart = downloadPeriod.split(",")[0];
                updateDownloadPeriod(downloadPeriodStart, String.valueOf(newEnd));
            } else {
                updateDownloadPeriod(String.valueOf(System.currentTimeMillis()), String.valueOf(System.currentTimeMillis()));
            }
        }
        lastPeriodEnd = newEnd;
    }

    private void setStatus(DownloadStatus newStatus) {
        DownloadLogger.logForConfig(config, "task status changed to " + newStatus);
        this.status = newStatus;
    }

    /**
     * The pending flag is tested before it is set, so a forced call only marks the retry. A later
     * call, usually from onProgress, carries it out once the backoff has passed.
     */
    private void checkAndRetryErrorBlock(boolean forceRetryErrorBlock) {
        if (isPaused()) return;
        if (hasPendingBlock && System.currentTimeMillis() - lastAutoResumeTime > computeBackoffMs()) {
            lastAutoResumeTime = System.currentTimeMillis();
            hasPendingBlock = false;
            dispatchAsync();
        }
        if (forceRetryErrorBlock) {
            hasPendingBlock = true;
        }
    }

    /**
     * Runs the connection probe on the config's executor and passes this task to it as its
     * callback.
     */
    private void startConnection() {
        config.getExecutor().execute(new PreDownloadTask(config, this));
    }

    public static DownloadTask create(DownloadConfig config) {
        return new DownloadTask(config);
    }

    /**
     * Bytes build up between samples. Once more than 500 ms have passed, the sum is divided by 500
     * (1,000,000 bytes give 2000 bytes per ms), reported through onProgress, and the window starts
     * again.
     */
    private void reportProgress(long bytesRead) {
        if (System.currentTimeMillis() - lastSpeedSampleTime > SPEED_SAMPLE_MS) {
            long currentSpeed = pendingSpeedBytes / SPEED_SAMPLE_MS;
            lastSpeedSampleTime = System.currentTimeMillis();
            pendingSpeedBytes = 0;
            listener.onProgress(config.getId(), currentSpeed);
        } else {
            pendingSpeedBytes += bytesRead;
        }
    }

    /**
     * Derives the task status from the slot statuses. Any downloading slot gives DOWNLOADING, and
     * all slots paused gives PAUSED. Otherwise the task is COMPLETED only when every block is
     * flagged complete; if not, the status is left as it was.
     */
    private void refreshStatus() {
        if (pausedByUser) return;
        DownloadStatus newStatus;
        int length = blockTasks.length;
        int downloadingCount = 0;
        int pausedCount = 0;
        boolean isCompleted = false;
        for (DownloadStatus status : blockStatuses) {
            if (status == DownloadStatus.DOWNLOADING) {
                downloadingCount++;
            } else if (status == DownloadStatus.COMPLETED) {
                continue;
            } else if (status == DownloadStatus.PAUSED) {
                pausedCount++;
            }
        }
        if (downloadingCount != 0) {
            newStatus = DownloadStatus.DOWNLOADING;
        } else if (pausedCount == length) {
            newStatus = DownloadStatus.PAUSED;
        } else {
            int completedBlockCount = 0;
            // Stops at the first block not flagged complete, so completion needs every index from
            // zero up to blockCount-1.
            for (int i = 0; i < blockCount; i++) {
                Boolean blockCompletion = entry.blockCompletions.get(i);
                if (blockCompletion == null || !blockCompletion) break;
                completedBlockCount++;
                if (completedBlockCount == blockCount) {
                    isCompleted = true;
                }
            }
            if (isCompleted) {
                newStatus = DownloadStatus.COMPLETED;
            } else {
                newStatus = status;
            }
        }
        // A status change also closes the time period: finished or paused states force the period
        // end. The period is added to the total, and a new one is opened only while downloading.
        if (newStatus != status) {
            setStatus(newStatus);
            listener.onTaskInfo(config.getId(), status);
            if (newStatus != DownloadStatus.CANCELLED && newStatus != DownloadStatus.UNKNOWN) {
                if (newStatus == DownloadStatus.COMPLETED ||
                        newStatus == DownloadStatus.PAUSED ||
                        newStatus == DownloadStatus.AUTOPAUSED) {
                    updatePeriodEnd(System.currentTimeMillis(), true);
                }
                syncElapsedTime(newStatus == DownloadStatus.DOWNLOADING);
            }
        }
        // On completion the task is cancelled through DownloadManager and its database row is
        // removed, so it can no longer be resumed from storage.
        if (isCompleted) {
            listener.onDownloaded(config.getId(), entry.downloadElapsedTime);
            DownloadManager.getInstance().cancel(config.getId());
            DownloadDatabase.getInstance().deleteById(config.getId());
        }
    }

    /**
     * Block dispatch runs on the shared DownloadExecutors executor, off the callback or timer
     * thread that asked for it.
     */
    private void dispatchAsync() {
        DownloadExecutors.getExecutor().execute(() -> dispatchBlocks());
    }

    /**
     * With range support, each idle slot gets at most one pending block per call; without it, a
     * single slot downloads the whole content starting from offset zero.
     */
    private void startBlockDownloads(boolean isRangeSupport) {
        if (isRangeSupport) {
            // The arrays are sized once: slot arrays to threadCount and blockScheduled to
            // blockCount, which the constructor or onConnectionCompleted must already have set.
            if (blockTasks == null || blockTasks.length == 0) {
                blockTasks = new BlockDownloader[threadCount];
                blockStatuses = new DownloadStatus[threadCount];
                threadErrorCounts = new Integer[threadCount];
                blockScheduled = new Boolean[blockCount];
            }
            for (int i = 0; i < threadCount; i++) {
                boolean newTaskHasBeenAssigned = false;
                // A slot that is queued or downloading keeps its current block.
                if (blockStatuses[i] == DownloadStatus.DOWNLOADING || blockStatuses[i] == DownloadStatus.QUEUED) {
                } else {
                    while (!newTaskHasBeenAssigned) {
                        Pair<Integer, Pair<Long, Long>> nextPendingBlock = findNextPendingBlock();
                        if (nextPendingBlock == null) {
                            blockStatuses[i] = DownloadStatus.COMPLETED;
                            newTaskHasBeenAssigned = true;
                            DownloadLogger.logForConfig(config, "no more available block to download.");
                            // Returning here skips any later idle slots; this call leaves them
                            // untouched.
                            return;
                        }
                        int blockIndex = nextPendingBlock.first;
                        Pair<Long, Long> blockRangeInfo = nextPendingBlock.second;
                        Long alreadySavedFileLength = entry.blockDownloadedRanges.get(blockIndex);
                        if (alreadySavedFileLength == null) alreadySavedFileLength = 0L;
                        // Resumes after the bytes already saved for the block: a range starting at
                        // 2000 with 500 saved bytes restarts at 2500.
                        long startOffset = blockRangeInfo.first + alreadySavedFileLength;
                        long endOffset = blockRangeInfo.second;
                        if (startOffset < endOffset) {
                            blockScheduled[blockIndex] = true;
                            blockTasks[i] = new BlockDownloader(config, i, blockIndex, startOffset, endOffset, executor, this);
                            config.getExecutor().execute(blockTasks[i]);
                            blockStatuses[i] = DownloadStatus.QUEUED;
                            newTaskHasBeenAssigned = true;
                        } else {
                            // A block whose saved bytes already reach its end is not started; the
                            // slot is marked completed instead.
                            blockStatuses[i] = DownloadStatus.COMPLETED;
                            newTaskHasBeenAssigned = true;
                            DownloadLogger.logForConfig(config, "position " + i + " startOffset is larger than endOffset");
                        }
                    }
                }
            }
        } else {
            if (blockTasks == null || blockStatuses.length == 0) {
                blockTasks = new BlockDownloader[1];
                blockStatuses = new DownloadStatus[1];
                threadErrorCounts = new Integer[1];
                blockScheduled = new Boolean[1];
            }
            if (blockStatuses[0] == DownloadStatus.QUEUED ||
                    blockStatuses[0] == DownloadStatus.DOWNLOADING ||
                    blockStatuses[0] == DownloadStatus.COMPLETED) {
                return;
            }
            // The single block always starts at offset zero, so previously saved bytes are
            // dropped: the entry is reset, the file deleted and the reset state persisted.
            if (entry.currentLength != 0) {
                entry.reset();
                new File(config.getPathToStore() + config.getFileName()).delete();
                try {
                    DownloadDatabase.getInstance().update(entry);
                } catch (SQLiteFullException e) {
                    // A full database auto-pauses the task and reports DISK_IS_FULL instead of
                    // starting the download; onProgress and onComplete handle it the same way.
                    pause(false);
                    listener.onError(config.getId(), DownloadError.DISK_IS_FULL, e);
                    return;
                }
            }
            blockTasks[0] = new BlockDownloader(config, 0, 0, 0, entry.contentLength, executor, this);
            blockStatuses[0] = DownloadStatus.QUEUED;
            threadErrorCounts[0] = 0;
            config.getExecutor().execute(blockTasks[0]);
        }
    }

    /**
     * Returns the lowest block that is neither complete nor scheduled, together with its stored
     * range. Blocks whose saved bytes equal entry.blockLength are flagged complete along the way
     * and skipped. Null means nothing is left to hand out.
     */
    private Pair<Integer, Pair<Long, Long>> findNextPendingBlock() {
        for (int blockIndex = 0; blockIndex < blockScheduled.length; blockIndex++) {
            Boolean blockCompletion = entry.blockCompletions.get(blockIndex);
            Long alreadySavedFileLength = entry.blockDownloadedRanges.get(blockIndex);
            if (blockCompletion == null || !blockCompletion) {
                if (alreadySavedFileLength != null && alreadySavedFileLength == entry.blockLength) {
                    entry.blockCompletions.put(blockIndex, true);
                } else {
                    if (blockScheduled[blockIndex] != null && blockScheduled[blockIndex]) continue;
                    return new Pair<>(blockIndex, entry.blockRanges.get(blockIndex));
                }
            }
        }
        return null;
    }

    /**
     * Every block except the last starts at index times blockLength and ends just before the next
     * one; the last block runs to length. With length 1000, blockLength 333 and 3 blocks this
     * gives 0-332, 333-665 and 666-1000.
     */
    private HashMap<Integer, Pair<Long, Long>> buildBlockRanges(long length, long blockLength, int blockCount) {
        HashMap<Integer, Pair<Long, Long>> ranges = new HashMap<>();
        int blockPosition = 0;
        while (blockPosition < blockCount) {
            if (blockPosition + 1 != blockCount) {
                ranges.put(blockPosition, new Pair<>(blockPosition * blockLength, (blockPosition + 1) * blockLength - 1));
            } else {
                ranges.put(blockPosition, new Pair<>(blockPosition * blockLength, length));
            }
            blockPosition++;
        }
        return ranges;
    }

    /**
     * Scales the recommended count by content size against maxBlockLength: below 1x gives one
     * block, below 2x the recommended count, below 4x twice it, otherwise four times. 120 MiB with
     * a 50 MiB limit and 3 threads gives 6 blocks.
     */
    private int calcBlockCount(long contentLength, int recommendBlockCount, long maxBlockLength) {
        int resultBlockCount;
        if (contentLength < maxBlockLength) {
            resultBlockCount = 1;
        } else if (contentLength < 2 * maxBlockLength) {
            resultBlockCount = recommendBlockCount;
        } else if (contentLength < maxBlockLength * 4) {
            resultBlockCount = recommendBlockCount * 2;
        } else {
            resultBlockCount = recommendBlockCount * 4;
        }
        return resultBlockCount;
    }

    /**
     * A positive thread count stored with the entry wins over the config value.
     */
    private int resolveThreadCount(DownloadConfig config, DownloadEntry entry) {
        int threadCount = entry.downloadThreadSize;
        if (threadCount > 0) return threadCount;
        return config.getDownloadThreadSize();
    }

    public DownloadStatus getStatus() {
        return status;
    }

    /**
     * isApiCall true is a user pause, which also blocks retries and status refresh until start;
     * false auto-pauses. The period is closed and added to the total first. Scheduled flags are
     * cleared so the blocks can be handed out again on the next dispatch.
     */
    public void pause(boolean isApiCall) {
        DownloadLogger.logForConfig(config, "method pause has been called, pause is called by upperLayer -> " + isApiCall);
        updatePeriodEnd(System.currentTimeMillis(), true);
        syncElapsedTime(false);
        if (isApiCall) {
            pausedByUser = true;
            setStatus(DownloadStatus.PAUSED);
        } else {
            setStatus(DownloadStatus.AUTOPAUSED);
        }
        if (blockTasks != null && blockTasks.length != 0) {
            for (BlockDownloader downloader : blockTasks) {
                if (downloader != null) {
                    downloader.pause();
                }
            }
            Arrays.fill(blockScheduled, false);
        }
        listener.onTaskInfo(config.getId(), status);
    }

    public void queue() {
        setStatus(DownloadStatus.QUEUED);
        listener.onTaskInfo(config.getId(), DownloadStatus.QUEUED);
    }

    /**
     * Resets the retry state. If bytes are recorded but the file is missing, FILE_CORRUPTED is
     * reported and the status is left unchanged. With no known content length the probe runs
     * first; otherwise blocks are dispatched directly.
     */
    public void start() {
        DownloadLogger.logForConfig(config, "method start has been called");
        retryCount = 0;
        pausedByUser = false;
        if (threadErrorCounts != null) {
            Arrays.fill(threadErrorCounts, 0);
        }
        File file = new File(config.getPathToStore() + config.getFileName());
        if (!file.exists() && entry.currentLength != 0) {
            DownloadLogger.logForConfig(config, "File is corrupted");
            listener.onError(config.getId(), DownloadError.FILE_CORRUPTED, null);
            return;
        }
        setStatus(DownloadStatus.DOWNLOADING);
        listener.onTaskInfo(config.getId(), status);
        if (entry.contentLength == 0) {
            startConnection();
        } else {
            dispatchAsync();
        }
    }

    /**
     * Frees the failed block so it can be scheduled again. It gives up when paused, on
     * HTTP_NOT_FOUND, or after MAX_RETRY_COUNT rounds. When no slot is queued or downloading, one
     * round is counted and the RetryHandler decides what to do; otherwise a pending retry is
     * flagged, unless this slot has reached MAX_RETRY_COUNT errors.
     */
    @Override
    public void onError(int threadPosition, int blockPosition, DownloadError error, Exception exception) {
        if (threadErrorCounts[threadPosition] == null) {
            threadErrorCounts[threadPosition] = 0;
        }
        blockScheduled[blockPosition] = false;
        if (isPaused() || error == DownloadError.HTTP_NOT_FOUND || retryCount >= MAX_RETRY_COUNT) {
            pauseWithError(config.getId(), error, exception);
            return;
        }
        boolean allThreadError = true;
        for (DownloadStatus status : blockStatuses) {
            if (status == DownloadStatus.DOWNLOADING || status == DownloadStatus.QUEUED) {
                allThreadError = false;
                break;
            }
        }
        threadErrorCounts[threadPosition]++;
        boolean isReachedMaxBlockErrorCount = threadErrorCounts[threadPosition] >= MAX_RETRY_COUNT;
        if (allThreadError) {
            retryCount++;
            DownloadLogger.logForConfig(config, "all thread is in error state, error count is " + retryCount + ", about to retry after some delay, stay tuned");
            int retryOption = config.getErrorRetryHandler().decideRetryOption(config.getId(), exception);
            if (retryOption == RetryHandler.RETRY_INTERNAL) {
                scheduleDispatch(DownloadConstants.RETRY_DELAY_MS);
            } else if (retryOption == RetryHandler.HANDLED_EXTERNALLY) {
                DownloadLogger.logForConfig(config, "external error handler refuse to use internal error retry");
                // The handler gets two callbacks: one dispatches again at once, the other pauses
                // the task with this error.
                config.getErrorRetryHandler().handleRetryExternally(config.getId(), () -> retryNow(), () -> failWithError(error, exception));
            } else if (retryOption == RetryHandler.ABORT) {
                pauseWithError(config.getId(), error, exception);
            } else {
                // Any value other than the three RetryHandler constants is rejected.
                throw new IllegalStateException("Can't find any available retry option");
            }
        } else {
            checkAndRetryErrorBlock(!isReachedMaxBlockErrorCount);
            DownloadLogger.logForConfig(config, "encounter error, checkAndRetryDownloadErrorBlock has been called");
        }
    }

    /**
     * Ignored while paused. Progress resets the retry counters for this slot, extends the time
     * period and may trigger a pending retry. It then adds consumedLength to both the block's
     * saved bytes and the total.
     */
    @Override
    public void onProgress(int threadPosition, int blockPosition, long consumedLength) {
        if (isPaused()) return;
        if (entry.blockDownloadedRanges == null) {
            entry.blockDownloadedRanges = new HashMap<>();
        }
        retryCount = 0;
        threadErrorCounts[threadPosition] = 0;
        updatePeriodEnd(System.currentTimeMillis(), false);
        checkAndRetryErrorBlock(false);
        Long intervalFileProgress = entry.blockDownloadedRanges.get(blockPosition);
        if (intervalFileProgress == null) intervalFileProgress = 0L;
        entry.blockDownloadedRanges.put(blockPosition, consumedLength + intervalFileProgress);
        entry.currentLength += consumedLength;
        // Fraction done, for example 30 MiB of 120 MiB gives 0.25; it is passed to onSpeedChanged.
        float progress = (float) entry.currentLength / entry.contentLength;
        listener.onSpeedChanged(config.getId(), progress);
        // Saves when more than 100 ms have passed since the last save, or when the total equals
        // the content length, so the final state is always stored.
        if (System.currentTimeMillis() - lastDbSaveTime > DB_SAVE_INTERVAL_MS || entry.currentLength == entry.contentLength) {
            try {
                DownloadDatabase.getInstance().update(entry);
            } catch (SQLiteFullException e) {
                pause(false);
                listener.onError(config.getId(), DownloadError.DISK_IS_FULL, e);
                return;
            }
            // Checked again after the write, since status is volatile and may have been changed by
            // a pause on another thread in the meantime.
            if (isPaused()) return;
            float averageProgress = (float) entry.currentLength / entry.contentLength;
            listener.onAverageSpeed(config.getId(), averageProgress);
            lastDbSaveTime = System.currentTimeMillis();
        }
        reportProgress(consumedLength);
    }

    /**
     * Records the slot's final status. A completed block is flagged and persisted, and with
     * several slots the freed slot gets new work before the overall status is refreshed.
     */
    @Override
    public void onComplete(int threadPosition, int blockPosition, DownloadStatus status) {
        blockStatuses[threadPosition] = status;
        if (status == DownloadStatus.COMPLETED) {
            entry.blockCompletions.put(blockPosition, true);
            try {
                DownloadDatabase.getInstance().update(entry);
            } catch (SQLiteFullException e) {
                pause(false);
                listener.onError(config.getId(), DownloadError.DISK_IS_FULL, e);
                return;
            }
            if (blockTasks.length > 1) {
                dispatchAsync();
            }
        }
        DownloadLogger.logForConfig(config, Arrays.toString(blockStatuses));
        refreshStatus();
    }

    /**
     * Only the two pre-download error kinds are retried, every 2000 ms, up to
     * MAX_CONNECTION_RETRIES times. Any other error, or running out of retries, auto-pauses the
     * task, resets the counter and reports the error.
     */
    @Override
    public void onConnectionError(DownloadError error, Exception exception) {
        DownloadLogger.logForConfig(config, "onConnectionError-> " + error.toString());
        if (error == DownloadError.PRE_DOWNLOAD_CONNECTION_ERROR || error == DownloadError.PRE_DOWNLOAD_INTERNAL_ERROR) {
            if (connectionErrorCount++ < MAX_CONNECTION_RETRIES) {
                DownloadLogger.logForConfig(config, "will retry after delay, retry count is " + connectionErrorCount);
                scheduleProbe(DownloadConstants.RETRY_DELAY_MS);
                return;
            }
        }
        pause(false);
        connectionErrorCount = 0;
        listener.onError(config.getId(), error, exception);
    }

    /**
     * Stores the length and range support, then derives the block layout. With ranges, blockCount
     * comes from calcBlockCount and blockLength is contentLength divided by it (120 MiB in 6
     * blocks gives 20 MiB each); without ranges, one block covers everything. The entry is
     * inserted before dispatch.
     */
    @Override
    public void onConnectionCompleted(long contentLength, boolean isRangeSupport) {
        DownloadLogger.logForConfig(config, "onConnectionCompleted-> fileSize-> " + contentLength + " isRangeSupported-> " + isRangeSupport);
        listener.onTotalLength(config.getId(), contentLength);
        entry.contentLength = contentLength;
        entry.isRangeSupported = isRangeSupport;
        if (isRangeSupport) {
            blockCount = calcBlockCount(contentLength, threadCount, blockLength);
            blockLength = contentLength / blockCount;
            entry.downloadThreadSize = threadCount;
        } else {
            blockCount = DownloadConstants.DEFAULT_BLOCK_COUNT;
            blockLength = contentLength;
            entry.downloadThreadSize = DownloadConstants.DEFAULT_BLOCK_COUNT;
        }
        entry.blockLength = blockLength;
        entry.blockCount = blockCount;
        entry.blockRanges = buildBlockRanges(contentLength, entry.blockLength, entry.blockCount);
        listener.onRetryCount(config.getId(), threadCount);
        DownloadLogger.logForConfig(config, "onConnectionCompleted-> downloadThreadSize-> " + entry.downloadThreadSize + " blockLength-> " + blockLength + " blockCount-> " + blockCount);
        DownloadLogger.logForConfig(config, "onConnectionCompleted-> blockRanges-> " + entry.blockRanges);
        DownloadDatabase.getInstance().insert(entry);
        dispatchAsync();
    }

    /**
     * The constructor reuses this stored URL when the entry is reloaded from the database.
     */
    @Override
    public void onUrlRedirected(URLConnection connection, String redirectedUrl) {
        DownloadLogger.logForConfig(config, "onUrlRedirected-> " + redirectedUrl);
        entry.url = redirectedUrl;
        listener.onResponse(config.getId(), connection, redirectedUrl);
    }

    @Override
    public void onUrlRedirecting(URLConnection connection, DownloadConfig redirectedConfig) {
        DownloadLogger.logForConfig(config, "onUrlRedirecting-> " + redirectedConfig.getUrl());
        listener.onStart(config.getId(), connection, redirectedConfig);
    }

    /**
     * Removes the saved entry and stops retries. The flag makes pending timer tasks and later
     * schedule calls do nothing, and cancelling the timer discards the tasks still queued on it.
     */
    public void destroy() {
        DownloadLogger.logForConfig(config, "self-destructing... see u in the next life :) ");
        DownloadDatabase.getInstance().deleteById(config.getId());
        destroyed = true;
        if (retryTimer != null) {
            retryTimer.cancel();
        }
    }

    public DownloadConfig getConfig() {
        return config;
    }
}
