/*
 * Builds the play-time store. createOpenHelper wires a RoomOpenHelper delegate that creates, drops
 * and validates the app_total_play_time table and records the identity hash. The invalidation
 * tracker watches that table, and the DAO is made lazily once per database. The CREATE TABLE text
 * and the columns checked in onValidateSchema must describe the same table, and both must match
 * AppTotalPlayTimeData, or opening the store fails validation.
 */
package com.lg.vspace.common.helper.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Room's implementation of PlayTimeDatabase, written by hand (no annotation processor runs). */
public final class PlayTimeDatabase_Impl extends PlayTimeDatabase {
  /**
   * Stored in the master table when the store is created, and passed to RoomOpenHelper as the
   * expected hash. A file that holds a different hash is refused on open, so any change to the
   * schema needs a new value here.
   */
  private static final String IDENTITY_HASH = "5d1c3a0e0b7f4e2a9c6b8d7e6f5a4b3c";

  /**
   * Being volatile, together with the double check below, lets every thread see one fully built
   * DAO.
   */
  private volatile AppInstallerDataDao daoInstance;

  @Override
  public AppInstallerDataDao getAppInstallerDataDao() {
    // The first check avoids locking once the DAO exists; the second, under the lock, stops two
    // threads that both saw null from building two DAOs.
    if (daoInstance == null) {
      synchronized (this) {
        if (daoInstance == null) {
          daoInstance = new AppInstallerDataDao_Impl(this);
        }
      }
    }
    return daoInstance;
  }

  @Override
  public AppInstallerDataDao playTimeDao() {
    // Returns the same cached instance, so both DAO names share one object.
    return getAppInstallerDataDao();
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction; if execSQL throws, setTransactionSuccessful is skipped
      // and endTransaction rolls back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `app_total_play_time`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no views and no shadow tables, so both maps are empty; app_total_play_time is the
    // only table observers can be told about.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "app_total_play_time");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version and has to equal version = 1 in PlayTimeDatabase's @Database
    // annotation.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // packageName is non-null TEXT and the primary key, and totalTime is non-null INTEGER,
        // matching the entity's String and Long.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_total_play_time` (`packageName` TEXT NOT NULL, `totalTime` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The master row keeps IDENTITY_HASH, so each later open can compare it with the expected
        // hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `app_total_play_time`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the opened database and starts the invalidation tracker on it; without this,
        // observers of the table would hear of no changes.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(2);
        // true marks NOT NULL, and the number is the column's place in the primary key (1 for
        // packageName, 0 for none), mirroring the CREATE TABLE text.
        _columns.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("totalTime", new TableInfo.Column("totalTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("app_total_play_time", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(_db, "app_total_play_time");
        // On a mismatch the result carries the expected and the found table info, and
        // RoomOpenHelper fails the open with that message.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "app_total_play_time(com.lg.vspace.common.helper.db.AppTotalPlayTimeData).\n"
                  + " Expected:\n" + _info + "\n Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The configured factory builds the SQLite helper for the file named in the configuration,
    // which DatabaseManager sets to play_time.db, with the delegate above as its callback.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // There are no auto-migrations, since the store has only version 1.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is listed with an empty list because it needs no type converters.
    _typeConvertersMap.put(AppInstallerDataDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }
}
