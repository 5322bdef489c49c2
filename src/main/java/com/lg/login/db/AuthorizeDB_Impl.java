/*
 * A Room database with a single table, AuthorizeEntity, exposing one lazily created AuthorizeDao.
 * createOpenHelper() wires a RoomOpenHelper delegate that creates, drops, opens and validates that
 * table, and hands the result to the configured SQLite helper factory. clearAllTables() empties
 * the table in a transaction, then checkpoints the write-ahead log and vacuums. The DAO, the
 * invalidation tracker and the open callbacks all share this database object and its mCallbacks
 * list.
 */
package com.lg.login.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AuthorizeDB_Impl extends AuthorizeDB {
    /**
     * volatile so a thread that skips the lock in authorizeDao() sees a fully built DAO, not a
     * half-published reference.
     */
    private volatile AuthorizeDao _authorizeDao;

    public AuthorizeDB_Impl() {
    }

    @Override
    public AuthorizeDao authorizeDao() {
        // Fast path without locking once the DAO exists; the second null check under the lock
        // stops two racing threads from each building their own AuthorizeDaoImpl.
        if (this._authorizeDao != null) {
            return this._authorizeDao;
        } else {
            synchronized(this) {
                if (this._authorizeDao == null) {
                    this._authorizeDao = new AuthorizeDaoImpl(this);
                }

                return this._authorizeDao;
            }
        }
    }

    /**
     * assertNotMainThread() throws when called on the main thread, so this must run on a worker
     * thread.
     */
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

        try {
            super.beginTransaction();
            // The delete happens before setTransactionSuccessful(). The finally block below runs
            // whether or not the delete or setTransactionSuccessful() throws.
            _db.execSQL("DELETE FROM `AuthorizeEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is issued only when inTransaction() is false. SQLite refuses VACUUM inside an
            // open transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }

        }

    }

    /**
     * Only AuthorizeEntity is tracked; the shadow-table and view maps are empty because the schema
     * declares neither.
     */
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"AuthorizeEntity"});
    }

    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 is the schema version; the two strings passed after the delegate are the identity
        // hashes RoomOpenHelper checks against the value stored in room_master_table when an
        // existing file is opened.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The columns, NOT NULL flags and primary key here must match the expected table
                // built in onValidateSchema() below, or the check fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AuthorizeEntity` (`userId` TEXT NOT NULL, `token` TEXT NOT NULL, `userName` TEXT NOT NULL, `userAvatar` TEXT NOT NULL, PRIMARY KEY(`userId`))");
                // room_master_table keeps the identity hash written on the next line, which a
                // later open compares with the expected hash.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b43a5b4aa5c17c10f81e9eef53dc7e73')");
            }

            // Runs during a destructive migration; each registered callback is told after the
            // table is dropped. mCallbacks is null-checked because no callbacks may have been
            // registered.
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `AuthorizeEntity`");
                if (AuthorizeDB_Impl.this.mCallbacks != null) {
                    int _size = AuthorizeDB_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)AuthorizeDB_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }

            }

            // Forwards the first creation of the database file to every registered callback, in
            // list order.
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (AuthorizeDB_Impl.this.mCallbacks != null) {
                    int _size = AuthorizeDB_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)AuthorizeDB_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }

            }

            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before internalInitInvalidationTracker() and the callbacks run, so
                // they all see the opened database.
                AuthorizeDB_Impl.this.mDatabase = _db;
                AuthorizeDB_Impl.this.internalInitInvalidationTracker(_db);
                if (AuthorizeDB_Impl.this.mCallbacks != null) {
                    int _size = AuthorizeDB_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)AuthorizeDB_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }

            }

            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Drops any FTS sync triggers before a migration runs; onPostMigrate() above does
            // nothing afterwards.
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Builds the expected table: four TEXT columns, all NOT NULL, userId at primary-key
            // position 1 and the others at 0, with no foreign keys or indices. It then reads the
            // real table with TableInfo.read() and compares the two; for example, a file whose
            // token column allows NULL fails equals() and yields a result carrying both
            // descriptions.
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsAuthorizeEntity = new HashMap(4);
                _columnsAuthorizeEntity.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, (String)null, 1));
                _columnsAuthorizeEntity.put("token", new TableInfo.Column("token", "TEXT", true, 0, (String)null, 1));
                _columnsAuthorizeEntity.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, (String)null, 1));
                _columnsAuthorizeEntity.put("userAvatar", new TableInfo.Column("userAvatar", "TEXT", true, 0, (String)null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysAuthorizeEntity = new HashSet(0);
                HashSet<TableInfo.Index> _indicesAuthorizeEntity = new HashSet(0);
                TableInfo _infoAuthorizeEntity = new TableInfo("AuthorizeEntity", _columnsAuthorizeEntity, _foreignKeysAuthorizeEntity, _indicesAuthorizeEntity);
                TableInfo _existingAuthorizeEntity = TableInfo.read(_db, "AuthorizeEntity");
                if (!_infoAuthorizeEntity.equals(_existingAuthorizeEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "AuthorizeEntity(com.lg.login.db.AuthorizeEntity).\n Expected:\n" + _infoAuthorizeEntity + "\n" + " Found:\n" + _existingAuthorizeEntity);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, (String)null);
                }
            }
        }, "b43a5b4aa5c17c10f81e9eef53dc7e73", "c639256861908bfd5b80d8476318c592");
        // The helper is named and given context from the Room configuration, with the
        // RoomOpenHelper above as its callback, so every open passes through that delegate.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /**
     * No auto-migrations are declared, so both this list and the required-spec set are empty.
     */
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Maps the DAO class to the type converters it needs; AuthorizeDaoImpl.getDependencies()
     * returns an empty list.
     */
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> map = new HashMap();
        map.put(AuthorizeDao.class, AuthorizeDaoImpl.getDependencies());
        return map;
    }
}
