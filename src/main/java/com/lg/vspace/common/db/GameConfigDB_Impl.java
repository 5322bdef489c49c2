/*
 * Room database implementation for a single table, game_config, whose rows use a text game id as
 * primary key and also hold four more text fields and three integer flags. createOpenHelper wires
 * a RoomOpenHelper delegate that creates, drops, validates and opens this schema at version 2.
 * onOpen stores the opened database and starts invalidation tracking, and registered callbacks are
 * notified in list order. gameConfigDao lazily creates one GameConfigDao_Impl bound to this
 * database and hands the same object out afterwards. clearAllTables empties the table off the main
 * thread and then compacts the file.
 */
package com.lg.vspace.common.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class GameConfigDB_Impl extends GameConfigDB {
  // Written once under the lock and read without it; volatile makes a fully built DAO visible to
  // threads that skip the synchronized block.
  private volatile GameConfigDao daoInstance;

  @Override
  public GameConfigDao gameConfigDao() {
    // The fast path returns the cached DAO without locking. The second null check inside the lock
    // stops two threads that both saw null from building two instances.
    if (daoInstance != null) {
      return daoInstance;
    } else {
      synchronized(this) {
        if(daoInstance == null) {
          daoInstance = new GameConfigDao_Impl(this);
        }
        return daoInstance;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // The delete runs on the caller's thread, so it is refused on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `game_config`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction has ended, whether the delete succeeded or threw. A full WAL
      // checkpoint writes logged changes back into the main file before compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so compaction is skipped while the caller still
      // holds an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so only game_config is tracked for change
    // notifications.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "game_config");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 2 is the schema version. The two strings after the delegate are identity hashes compared
    // with the one stored in room_master_table when the file is opened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column order here matches the insert statement in GameConfigDao_Impl, and NOT NULL
        // on every column is what onValidateSchema expects to read back.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `game_config` (`gameId` TEXT NOT NULL, `gameName` TEXT NOT NULL, `gameIcon` TEXT NOT NULL, `gamePackageName` TEXT NOT NULL, `archiveConfigUrl` TEXT NOT NULL, `speedStatus` INTEGER NOT NULL, `googleStatus` INTEGER NOT NULL, `privacyProtection` INTEGER NOT NULL, PRIMARY KEY(`gameId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 holds the schema identity hash that later opens compare against.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3cc77ba7059b3075830363379b849da2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `game_config`");
        // Listeners are told after the table is dropped, each with the same database handle.
        if (GameConfigDB_Impl.this.mCallbacks != null) {
          int _size = GameConfigDB_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            GameConfigDB_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (GameConfigDB_Impl.this.mCallbacks != null) {
          int _size = GameConfigDB_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            GameConfigDB_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the handle and sets up invalidation tracking on it before user callbacks run, so
        // those callbacks see a fully opened database.
        GameConfigDB_Impl.this.mDatabase = _db;
        GameConfigDB_Impl.this.internalInitInvalidationTracker(_db);
        if (GameConfigDB_Impl.this.mCallbacks != null) {
          int _size = GameConfigDB_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            GameConfigDB_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected schema has every column NOT NULL with no default and gameId as the only
        // primary-key column (position 1, others 0). It has no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsGameConfig = new HashMap<String, TableInfo.Column>(8);
        _columnsGameConfig.put("gameId", new TableInfo.Column("gameId", "TEXT", true, 1, null, 1));
        _columnsGameConfig.put("gameName", new TableInfo.Column("gameName", "TEXT", true, 0, null, 1));
        _columnsGameConfig.put("gameIcon", new TableInfo.Column("gameIcon", "TEXT", true, 0, null, 1));
        _columnsGameConfig.put("gamePackageName", new TableInfo.Column("gamePackageName", "TEXT", true, 0, null, 1));
        _columnsGameConfig.put("archiveConfigUrl", new TableInfo.Column("archiveConfigUrl", "TEXT", true, 0, null, 1));
        _columnsGameConfig.put("speedStatus", new TableInfo.Column("speedStatus", "INTEGER", true, 0, null, 1));
        _columnsGameConfig.put("googleStatus", new TableInfo.Column("googleStatus", "INTEGER", true, 0, null, 1));
        _columnsGameConfig.put("privacyProtection", new TableInfo.Column("privacyProtection", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGameConfig = new TableInfo("game_config", _columnsGameConfig, _foreignKeysGameConfig, _indicesGameConfig);
        final TableInfo _existingGameConfig = TableInfo.read(_db, "game_config");
        // Any difference, for example a nullable column or an extra index in the file, fails the
        // open with both table descriptions in the message.
        if (!_infoGameConfig.equals(_existingGameConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "game_config(com.lg.vspace.common.entity.GameConfigEntity).\n"
                  + " Expected:\n" + _infoGameConfig + "\n"
                  + " Found:\n" + _existingGameConfig);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3cc77ba7059b3075830363379b849da2", "fc0f0ae78d9a8d6780b43eb2254b062d");
    // The platform helper is built with the configured file name and factory, using the callback
    // above for create, migrate and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // There are no automatic migrations, so version changes rely on the builder's migrations or
    // its destructive fallback.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters; its list is empty.
    _typeConvertersMap.put(GameConfigDao.class, GameConfigDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
