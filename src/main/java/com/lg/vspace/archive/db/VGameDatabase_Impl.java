/*
 * Gives VGameDatabase its concrete Room implementation. Room calls createOpenHelper to get the
 * SQLite helper, whose delegate creates, drops, validates and opens the schema. It also calls
 * createInvalidationTracker so that changes to VArchiveEntity reach observers. The open callback
 * stores the live database and starts the tracker before user callbacks run, and vArchiveDao hands
 * out one ArchiveEntityDaoImpl per database object, created on first use.
 */
package com.lg.vspace.archive.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.annotation.NonNull;
import androidx.room.RoomOpenHelper;
import androidx.room.InvalidationTracker;
import androidx.room.DatabaseConfiguration;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.room.RoomDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class VGameDatabase_Impl extends VGameDatabase {
    /**
     * This is volatile so that the unsynchronized read in vArchiveDao sees a fully constructed DAO
     * published by another thread.
     */
    private volatile VArchiveDao archiveDao;

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries,
        // since the delete and VACUUM below can block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `VArchiveEntity`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so that a failing DELETE still closes the transaction
            // and rolls it back instead of committing it.
            super.endTransaction();
            // The full WAL checkpoint writes the deletions into the main file, and VACUUM then
            // shrinks it. VACUUM is skipped inside an outer transaction because SQLite does not
            // allow it there.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only VArchiveEntity is tracked, with no shadow or view tables, so observers are
        // invalidated only by writes to that table.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"VArchiveEntity"});
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // DB_VERSION must move together with the version in @Database and the last migration's
        // target.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(DB_VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Runs only for a brand-new file and creates the table directly at version 3 with
                // isLocal included, so a fresh install runs no migration.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `VArchiveEntity` (`id` TEXT NOT NULL, `gameId` TEXT NOT NULL, `descContent` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `configUrl` TEXT NOT NULL, `md5` TEXT NOT NULL, `time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `isLocal` INTEGER NOT NULL, `filePath` TEXT NOT NULL, `gameVersion` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room stores this identity hash and, on later opens, compares it with the hash
                // passed to RoomOpenHelper, so both must change together with the schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9b24fbf4ef4d5a7b0576c9eb7683f30c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `VArchiveEntity`");
                // Runs during destructive fallback after the table is dropped, letting each
                // registered callback react to the loss of data.
                if (VGameDatabase_Impl.this.mCallbacks != null) {
                    int _size = VGameDatabase_Impl.this.mCallbacks.size();
                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)VGameDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }

            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (VGameDatabase_Impl.this.mCallbacks != null) {
                    int _size = VGameDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)VGameDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase and the invalidation tracker are set before the user onOpen callbacks,
                // so a callback that queries or observes finds them ready.
                VGameDatabase_Impl.this.mDatabase = _db;
                VGameDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (VGameDatabase_Impl.this.mCallbacks != null) {
                    int _size = VGameDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)VGameDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }

            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before any migration so that FTS sync triggers do not fire during the
                // schema change.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected shape from the entity. The fourth Column argument is the
                // primary-key position, 1 for id and 0 for every other column, and all twelve
                // columns are NOT NULL with a null default.
                HashMap<String, TableInfo.Column> _columnsVArchiveEntity = new HashMap<String, TableInfo.Column>(12);
                _columnsVArchiveEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String)null, 1));
                _columnsVArchiveEntity.put("gameId", new TableInfo.Column("gameId", "TEXT", true, 0, (String)null, 1));
                _columnsVArchiveEntity.put("descContent", new TableInfo.Column("descContent", "TEXT", true, 0, (String)null, 1));
                _columnsVArchiveEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, (String)null, 1));
                _columnsVArchiveEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0, (String)null, 1));
                _columnsVArchiveEntity.put("configUrl", new TableInfo.Column("configUrl", "TEXT", true, 0, (String)null, 1));
                _columnsVArchiveEntity.put("md5", new TableInfo.Column("md5", "TEXT", true, 0, (String)null, 1));
                _columnsVArchiveEntity.put("time", new TableInfo.Column("time", "INTEGER", true, 0, (String)null, 1));
                _columnsVArchiveEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, (String)null, 1));
                _columnsVArchiveEntity.put("isLocal", new TableInfo.Column("isLocal", "INTEGER", true, 0, (String)null, 1));
                _columnsVArchiveEntity.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, (String)null, 1));
                _columnsVArchiveEntity.put("gameVersion", new TableInfo.Column("gameVersion", "TEXT", true, 0, (String)null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysVArchiveEntity = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesVArchiveEntity = new HashSet<TableInfo.Index>(0);
                TableInfo _infoVArchiveEntity = new TableInfo("VArchiveEntity", _columnsVArchiveEntity, _foreignKeysVArchiveEntity, _indicesVArchiveEntity);
                // Reads the table as it exists on disk after creation or migration. Any difference
                // in columns, foreign keys or indices yields an invalid result carrying both
                // descriptions, and Room then refuses to open the database.
                TableInfo _existingVArchiveEntity = TableInfo.read(_db, "VArchiveEntity");
                if (!_infoVArchiveEntity.equals(_existingVArchiveEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "VArchiveEntity(com.lg.vspace.archive.db.VArchiveEntity).\n Expected:\n" + _infoVArchiveEntity + "\n" + " Found:\n" + _existingVArchiveEntity);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, (String)null);
                }
            }
        }, "9b24fbf4ef4d5a7b0576c9eb7683f30c", "993ef84b974b77e73d722ac144faabd3");
        // The helper takes config.name, so it opens the file chosen by the builder,
        // v_game_database.db.
        SupportSQLiteOpenHelper.Configuration _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfigBuilder);
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto migrations exist, so every schema step comes from the hand-written migrations
        // added in VGameDatabase.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Records that VArchiveDao needs whatever converter classes
        // ArchiveEntityDaoImpl.emptyClassList() returns.
        _typeConvertersMap.put(VArchiveDao.class, ArchiveEntityDaoImpl.emptyClassList());
        return _typeConvertersMap;
    }

    @Override
    public VArchiveDao vArchiveDao() {
        // Uses double-checked locking: the fast path skips the lock once the DAO exists, and the
        // second null check inside the lock stops two racing threads from each creating one.
        if (archiveDao != null) {
            return archiveDao;
        } else {
            synchronized(this) {
                if (this.archiveDao == null) {
                    this.archiveDao = new ArchiveEntityDaoImpl(this);
                }

                return this.archiveDao;
            }
        }
    }
}
