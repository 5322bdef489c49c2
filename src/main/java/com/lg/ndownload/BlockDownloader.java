/*
 * Downloads one byte range of a file over HTTP and reports progress, status changes and errors to
 * a DownloadCallback. run lowers the thread priority, then calls download, which opens a ranged
 * connection. On a 206 reply, download writes the bytes at rangeStart of the target file through a
 * RandomAccessFile; on a 200 reply, it overwrites the file from its start. Progress, status and
 * final-error callbacks are posted to the given executor. pause only sets a volatile flag that the
 * read loop checks, and the finally block picks the final status from hasError and paused.
 */
package com.lg.ndownload;

import app.download.DownloadError;
import app.download.DownloadStatus;
import app.download.connection.ConnectionSource;
import app.download.connection.HttpConnection;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;

public class BlockDownloader implements Runnable {

    /**
     * Read buffer of 4 KiB, so each write or progress report covers at most 4096 bytes.
     */
    private static final int BUFFER_SIZE = 1024 * 4;
    /**
     * Minimum gap in milliseconds between progress reports on the 206 path; the 200 path reports
     * after every read.
     */
    private static final int PROGRESS_INTERVAL = 100;

    private final DownloadConfig config;
    private final int blockIndex;
    private final int threadIndex;
    private final long rangeStart;
    private final long rangeEnd;
    private final DownloadCallback listener;
    private final File targetFile;
    private final ExecutorService executor;
    private final ConnectionSource connector;

    /**
     * Volatile because pause runs on another thread while the download loop reads the flag.
     */
    private volatile boolean paused = false;
    /**
     * Starts at 0, so the first 206 chunk always passes the interval check, since the current time
     * minus 0 far exceeds 100.
     */
    private long lastProgressTime;
    private boolean hasError = false;
    /**
     * Set only when an exception is caught, so the error dispatched for a 404, another status code
     * or a null connection carries a null exception.
     */
    private Exception lastError = null;
    /**
     * Last reported status; it starts as null, so the first updateStatus call always posts a
     * callback.
     */
    private DownloadStatus status;

    /**
     * targetFile joins the store path and file name with no separator inserted, so the path must
     * already end with one.
     */
    public BlockDownloader(DownloadConfig config, int thread, int block, long start, long end, ExecutorService executor,
                           DownloadCallback listener) {
        this.config = config;
        this.listener = listener;
        this.executor = executor;
        this.threadIndex = thread;
        this.blockIndex = block;
        this.rangeStart = start;
        this.rangeEnd = end;
        connector = new HttpConnection();
        targetFile = new File(config.getPathToStore() + config.getFileName());
    }

    /**
     * Takes effect at the next completed read, and the bytes from that read are not written.
     */
    public void pause() {
        this.paused = true;
    }

    /**
     * Each resource is null-checked and closed in its own try, so one failing close does not skip
     * the rest.
     */
    private void closeResources(
            final BufferedInputStream input, final BufferedOutputStream output, final HttpURLConnection connection,
            final RandomAccessFile randomAccessFile) {
        if (input != null) {
            try {
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (output != null) {
            try {
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (connection != null) {
            try {
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (randomAccessFile != null) {
            try {
                randomAccessFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        DownloadLogger.logForConfig(config, "thread " + threadIndex
                + " block " + blockIndex + " close stream");
    }

    /**
     * Runs the listener call on the executor, off the download thread; callback order depends on
     * how that executor schedules tasks.
     */
    private void dispatchError(final int taskId, final DownloadError error,
                               final Exception e) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                notifyError(taskId, error, e);
            }
        });
    }

    private void dispatchProgress(final int taskId, final long progress) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                notifyProgress(taskId, progress);
            }
        });
    }

    /**
     * Suppresses repeats: after the first chunk posts DOWNLOADING, later chunks call this with the
     * same status and nothing is posted. The status field is touched only by the download thread.
     */
    private void updateStatus(final int taskId, final DownloadStatus newStatus) {
        if (status != newStatus) {
            status = newStatus;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    notifyStatus(taskId, newStatus);
                }
            });
        }
    }

    private void download() {
        DownloadLogger.logForConfig(config, "thread " + threadIndex
                + " block " + blockIndex + " [" + rangeStart
                + ", " + rangeEnd + ")" + "  download is started");
        HttpURLConnection connection = null;
        BufferedInputStream input = null;
        BufferedOutputStream output = null;
        RandomAccessFile randomAccessFile = null;
        String errorMessage = "";
        try {
            connection = connector.openConnection(config.getRedirectedUrl(),
                    config.getReadTimeout(), config.getConnectTimeout(), -1, rangeStart, rangeEnd,
                    config.getMeta());
            if (connection != null) {
                // The response code decides the write mode: 200 means the server sent the whole
                // body, and 206 means it honoured the range.
                switch (connection.getResponseCode()) {
                    case HttpURLConnection.HTTP_OK:
                        // in this case server doesn't support resuming: the whole body is sent,
                        // so it is written over the file from its start
                        input = new BufferedInputStream(
                                connection.getInputStream());
                        // Opening with append set to false truncates the file before the full body
                        // is written from offset 0.
                        output = new BufferedOutputStream(
                                new FileOutputStream(config.getPathToStore()
                                        + config.getFileName(),
                                        false));
                        byte[] buf = new byte[BUFFER_SIZE];
                        int read;
                        while ((read = input.read(buf)) != -1) {
                            if (paused) {
                                updateStatus(blockIndex, DownloadStatus.PAUSED);
                                break;
                            } else {
                                output.write(buf, 0, read);
                                // Reports only this read's byte count, such as 4096, so the
                                // listener receives deltas, not totals.
                                dispatchProgress(blockIndex, read);
                                updateStatus(blockIndex, DownloadStatus.DOWNLOADING);
                            }
                        }
                        output.flush();
                        break;
                    case HttpURLConnection.HTTP_PARTIAL:
                        // server supports resuming
                        randomAccessFile = new RandomAccessFile(targetFile, "rw");
                        // Seeking to rangeStart places this block's bytes at their own offset, so
                        // several blocks can fill one file through separate handles.
                        randomAccessFile.seek(rangeStart);
                        input = new BufferedInputStream(
                                connection.getInputStream());
                        byte[] bytes = new byte[BUFFER_SIZE];
                        int availableBytes;
                        // Bytes written since the last progress report; it is reset after each
                        // report so only deltas are sent.
                        long itemUpdateBytes = 0;
                        long currentTime;
                        while ((availableBytes = input.read(bytes)) != -1) {
                            if (!paused) {
                                randomAccessFile.write(bytes, 0, availableBytes);
                                itemUpdateBytes += availableBytes;
                                currentTime = System.currentTimeMillis();
                                // Example: the first read reports at once; a read 50 ms later only
                                // accumulates; a read 120 ms after the report sends both chunks'
                                // bytes together.
                                if (currentTime - lastProgressTime > PROGRESS_INTERVAL) {
                                    dispatchProgress(blockIndex, itemUpdateBytes);
                                    lastProgressTime = System.currentTimeMillis();
                                    itemUpdateBytes = 0;
                                }
                                updateStatus(blockIndex, DownloadStatus.DOWNLOADING);
                            } else {
                                updateStatus(blockIndex, DownloadStatus.PAUSED);
                                break;
                            }
                        }
                        // When the stream ends without a pause, sends the bytes still counted
                        // since the last report.
                        if (!paused && itemUpdateBytes != 0) {
                            dispatchProgress(blockIndex, itemUpdateBytes);
                        }
                        break;
                    case HttpURLConnection.HTTP_NOT_FOUND:
                        hasError = true;
                        DownloadLogger.logForConfig(config, "thread " + threadIndex
                                + " block " + blockIndex + " not found error");
                        // Calls the listener directly on this thread; the finally block then also
                        // posts a DOWNLOAD_CONNECTION_ERROR through the executor.
                        listener.onError(threadIndex, blockIndex, DownloadError.HTTP_NOT_FOUND, null);
                        break;
                    default:
                        // Any other answer brings no bytes for the block.
                        hasError = true;
                        break;
                }
            } else {
                hasError = true;
                listener.onError(threadIndex, blockIndex, DownloadError.DOWNLOAD_CONNECTION_ERROR, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            lastError = e;
            hasError = true;
            errorMessage = e.getLocalizedMessage();
        } finally {
            // Streams and the connection are closed before the final status is chosen and posted.
            closeResources(input, output, connection, randomAccessFile);
            // Precedence: an error gives AUTOPAUSED, else an unset pause flag gives COMPLETED,
            // else PAUSED.
            if (hasError) {
                updateStatus(blockIndex, DownloadStatus.AUTOPAUSED);
                dispatchError(blockIndex, DownloadError.DOWNLOAD_CONNECTION_ERROR, lastError);
                DownloadLogger.logForConfig(config, "thread " + threadIndex
                        + " block " + blockIndex + " dispatch error -> " + errorMessage);
            } else if (!paused) {
                updateStatus(blockIndex, DownloadStatus.COMPLETED);
                DownloadLogger.logForConfig(config, "thread " + threadIndex
                        + " block " + blockIndex + " [" + rangeStart
                        + ", " + rangeEnd
                        + ") download complete");
            } else {
                updateStatus(blockIndex, DownloadStatus.PAUSED);
                DownloadLogger.logForConfig(config, "thread " + threadIndex
                        + " block " + blockIndex + " [" + rangeStart
                        + ", " + rangeEnd + ") download paused");
            }
        }
    }

    private void notifyError(int taskId, DownloadError error, Exception e) {
        listener.onError(threadIndex, taskId, error, e);
    }

    private void notifyProgress(int taskId, long progress) {
        listener.onProgress(threadIndex, taskId, progress);
    }

    /**
     * Every status change, not only completion, reaches the listener through onComplete with the
     * new status.
     */
    private void notifyStatus(int taskId, DownloadStatus status) {
        DownloadLogger.logForConfig(config, "thread " + threadIndex
                + " block " + taskId + " status changed to "
                + status);
        listener.onComplete(threadIndex, taskId, status);
    }

    @Override
    public void run() {
        // Minimum priority is requested before downloading; if setting it throws, the trace is
        // printed and the download still runs.
        setLowPriority();
        download();
    }

    private void setLowPriority() {
        try {
            Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
