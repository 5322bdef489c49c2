/*
 * Holds one row's twelve values in the same order as the columns that ArchiveEntityDaoImpl binds
 * and reads. Every field but isLocal is final, so setLocal is the only change possible after
 * construction. That change reaches the table only through a later VArchiveDao update or insert.
 */
package com.lg.vspace.archive.db;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A save kept on this device: a row of the table VArchiveEntity in v_game_database.db. type 0 is a
 * save made here, 1 a save downloaded; isLocal 1 means the cloud knows of the download.
 */
public final class VArchiveEntity {
    private final String id;
    private final String gameId;
    private final String descContent;
    private final String name;
    private final String url;
    private final String configUrl;
    private final String md5;
    private final long time;
    private final int type;
    /**
     * The only mutable field; it is stored as an integer column, not a boolean.
     */
    private int isLocal;
    private final String filePath;
    private final String gameVersion;

    /**
     * ArchiveEntityDaoImpl.readAll calls this positionally, so reordering parameters silently
     * swaps columns.
     */
    public VArchiveEntity(String id, String gameId, String descContent, String name, String url, String configUrl,
                          String md5, long time, int type, int isLocal, String filePath, String gameVersion) {
        this.id = id;
        this.gameId = gameId;
        this.descContent = descContent;
        this.name = name;
        this.url = url;
        this.configUrl = configUrl;
        this.md5 = md5;
        this.time = time;
        this.type = type;
        this.isLocal = isLocal;
        this.filePath = filePath;
        this.gameVersion = gameVersion;
    }

    /** Each set bit of mask leaves its argument out: descContent, name, url and configUrl become "", isLocal 0. */
    public VArchiveEntity(String id, String gameId, String descContent, String name, String url, String configUrl,
                          String md5, long time, int type, int isLocal, String filePath, String gameVersion,
                          int mask, DefaultConstructorMarker marker) {
        // Bit n of mask stands for parameter n counted from 0: 4 is descContent, 8 name, 16 url,
        // 32 configUrl and 512 isLocal. For example, mask 516 (4 + 512) gives descContent "" and
        // isLocal 0, with everything else as passed; other bits change nothing.
        this(id, gameId, (mask & 4) != 0 ? "" : descContent, (mask & 8) != 0 ? "" : name,
                (mask & 16) != 0 ? "" : url, (mask & 32) != 0 ? "" : configUrl, md5, time, type,
                (mask & 512) != 0 ? 0 : isLocal, filePath, gameVersion);
    }

    public String getId() {
        return id;
    }

    public String getGameId() {
        return gameId;
    }

    public String getDescContent() {
        return descContent;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public String getMd5() {
        return md5;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the int, so callers compare against 1 rather than testing a boolean.
     */
    public int isLocal() {
        return isLocal;
    }

    public void setLocal(int isLocal) {
        this.isLocal = isLocal;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getGameVersion() {
        return gameVersion;
    }
}
