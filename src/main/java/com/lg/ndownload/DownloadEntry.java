/*
 * Serializable record of one download's progress, compared and hashed by id alone, with per-block
 * maps keyed by block index that DownloadDatabase stores as JSON.
 */
package com.lg.ndownload;

import java.io.Serializable;
import java.util.HashMap;

public class DownloadEntry implements Serializable {
    public String id;
    public String url;
    public long contentLength;
    public long currentLength;
    public int blockCount;
    public long blockLength;
    public int downloadThreadSize;
    public boolean isRangeSupported;
    public HashMap<Integer, Pair<Long, Long>> blockRanges;
    public HashMap<Integer, Long> blockDownloadedRanges;
    public HashMap<Integer, Boolean> blockCompletions;

    public long downloadElapsedTime;
    public String lastDownloadPeriod;

    private DownloadEntry(String id, String url) {
        this.id = id;
        this.url = url;
        // The maps start empty rather than null.
        this.blockRanges = new HashMap<>();
        this.blockDownloadedRanges = new HashMap<>();
        this.blockCompletions = new HashMap<>();
    }

    public static DownloadEntry obtain(String id, String url) {
        return new DownloadEntry(id, url);
    }

    /**
     * Entries with the same id match.
     */
    @Override
    public boolean equals(Object obj) {
        // A null id throws a NullPointerException here and in hashCode.
        return obj instanceof DownloadEntry && id.equals(((DownloadEntry) obj).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    public void reset() {
        currentLength = 0L;
        // Only blockRanges is cleared, to null rather than an empty map; the other maps and
        // contentLength stay as they are.
        blockRanges = null;
    }

    @Override
    public String toString() {
        // Example: id "a" with 50 of 100 bytes gives "a is 50/100".
        return id + " is " + currentLength + "/" + contentLength;
    }
}
