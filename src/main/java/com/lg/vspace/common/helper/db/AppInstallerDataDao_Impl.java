/*
 * Runs the play-time queries against the store's single table. The constructor prepares the insert
 * adapter and the shared delete statement once. Each read acquires a pooled query, binds the
 * package name and reads the first column. Each write runs inside its own transaction.
 * getTotalPlayTime calls getTotalTime, so both names return the same value.
 */
package com.lg.vspace.common.helper.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Room's implementation of AppInstallerDataDao, written by hand (no annotation processor runs). */
public final class AppInstallerDataDao_Impl implements AppInstallerDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppTotalPlayTimeData> __insertionAdapterOfAppTotalPlayTimeData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPackageName;

  public AppInstallerDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE carries the DAO's OnConflictStrategy.REPLACE: inserting a package that
    // already has a row overwrites its total instead of failing on the primary key.
    this.__insertionAdapterOfAppTotalPlayTimeData = new EntityInsertionAdapter<AppTotalPlayTimeData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `app_total_play_time` (`packageName`,`totalTime`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppTotalPlayTimeData value) {
        // Indexes follow the placeholders in createQuery: 1 is packageName, 2 is totalTime.
        stmt.bindString(1, value.getPackageName());
        stmt.bindLong(2, value.getTotalTime());
      }
    };
    this.__preparedStmtOfDeleteByPackageName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM app_total_play_time WHERE packageName = ?";
      }
    };
  }

  @Override
  public long getTotalTime(final String packageName) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT totalTime FROM app_total_play_time WHERE packageName = ?", 1);
    _statement.bindString(1, packageName);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A package with no row yields 0 instead of an error, so a game never played reads as zero
      // milliseconds.
      return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
    } finally {
      // Closing and releasing in finally returns the pooled query even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getTotalPlayTime(final String packageName) {
    return getTotalTime(packageName);
  }

  @Override
  public void insert(final AppTotalPlayTimeData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppTotalPlayTimeData.insert(data);
      // Only this flag makes endTransaction commit; if the insert throws, endTransaction rolls the
      // insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByPackageName(final String packageName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPackageName.acquire();
    _stmt.bindString(1, packageName);
    __db.beginTransaction();
    try {
      // This is the count of deleted rows: 0 when the package had no row, and at most 1 because
      // packageName is the primary key.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing hands the statement back to the shared slot, so the next delete can reuse it
      // instead of compiling again.
      __preparedStmtOfDeleteByPackageName.release(_stmt);
    }
  }
}
