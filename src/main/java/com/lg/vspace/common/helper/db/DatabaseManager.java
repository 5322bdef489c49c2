package com.lg.vspace.common.helper.db;

import androidx.room.Room;

import com.lg.common.app.AppHolder;

/**
 * Opens the play-time store once per process. The play time is read on the main thread when a game
 * is launched, so main-thread queries are allowed.
 */
public final class DatabaseManager {
    public static final DatabaseManager INSTANCE = new DatabaseManager();
    /** The same manager under the name the Binder service calls it by. */
    public static final DatabaseManager Companion = INSTANCE;

    private volatile PlayTimeDatabase database;

    private DatabaseManager() {
    }

    public PlayTimeDatabase getDatabase() {
        if (database == null) {
            synchronized (this) {
                if (database == null) {
                    database = Room.databaseBuilder(AppHolder.application, PlayTimeDatabase.class, "play_time.db")
                            .allowMainThreadQueries().build();
                }
            }
        }
        return database;
    }

    /** The same store as {@link #getDatabase()}, under the name the Binder service calls. */
    public PlayTimeDatabase getInstance() {
        return getDatabase();
    }
}
