/*
 * Turns each VArchiveDao call into SQL on the table VArchiveEntity. The constructor builds an
 * insert, a delete and an update adapter plus one shared DELETE statement. bindAll and readAll
 * keep the twelve columns of COLUMNS in one fixed order for all writes and reads. Each write runs
 * inside its own transaction, reads pass their cursor through readAll, and getAll returns LiveData
 * that Room's invalidation tracker re-runs when the table changes.
 */
package com.lg.vspace.archive.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** Room's implementation of VArchiveDao, written by hand (no annotation processor runs). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ArchiveEntityDaoImpl implements VArchiveDao {
  // Order matters: bindAll binds positions 1 to 12 and the insert has twelve placeholders, so a
  // new column means changing all three together.
  private static final String COLUMNS = "`id`,`gameId`,`descContent`,`name`,`url`,`configUrl`,`md5`,`time`,`type`,`isLocal`,`filePath`,`gameVersion`";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VArchiveEntity> __insertionAdapterOfVArchiveEntity;

  private final EntityDeletionOrUpdateAdapter<VArchiveEntity> __deletionAdapterOfVArchiveEntity;

  private final EntityDeletionOrUpdateAdapter<VArchiveEntity> __updateAdapterOfVArchiveEntity;

  // One statement reused by each deleteAll call, which acquires it and releases it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ArchiveEntityDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVArchiveEntity = new EntityInsertionAdapter<VArchiveEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique key overwrite the old one instead of
        // failing, matching OnConflictStrategy.REPLACE in VArchiveDao.
        return "INSERT OR REPLACE INTO `VArchiveEntity` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VArchiveEntity value) {
        bindAll(stmt, value);
      }
    };
    this.__deletionAdapterOfVArchiveEntity = new EntityDeletionOrUpdateAdapter<VArchiveEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `VArchiveEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VArchiveEntity value) {
        // Only the id is bound, so deletion matches by id alone whatever the other fields hold.
        bindString(stmt, 1, value.getId());
      }
    };
    this.__updateAdapterOfVArchiveEntity = new EntityDeletionOrUpdateAdapter<VArchiveEntity>(__db) {
      @Override
      public String createQuery() {
        // An id with no row updates nothing and raises no error; a constraint clash aborts the
        // statement.
        return "UPDATE OR ABORT `VArchiveEntity` SET `id` = ?,`gameId` = ?,`descContent` = ?,`name` = ?,`url` = ?,`configUrl` = ?,`md5` = ?,`time` = ?,`type` = ?,`isLocal` = ?,`filePath` = ?,`gameVersion` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VArchiveEntity value) {
        bindAll(stmt, value);
        // Position 13 is the WHERE id; SET id binds the same value, so the id itself stays as it
        // was.
        bindString(stmt, 13, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM VArchiveEntity";
      }
    };
  }

  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }

  // SupportSQLiteStatement.bindString does not take null, so a null field is stored as SQL NULL
  // instead.
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  private static void bindAll(SupportSQLiteStatement stmt, VArchiveEntity value) {
    bindString(stmt, 1, value.getId());
    bindString(stmt, 2, value.getGameId());
    bindString(stmt, 3, value.getDescContent());
    bindString(stmt, 4, value.getName());
    bindString(stmt, 5, value.getUrl());
    bindString(stmt, 6, value.getConfigUrl());
    bindString(stmt, 7, value.getMd5());
    // time, type and isLocal are primitives and go in as integers; an int widens to long.
    stmt.bindLong(8, value.getTime());
    stmt.bindLong(9, value.getType());
    stmt.bindLong(10, value.isLocal());
    bindString(stmt, 11, value.getFilePath());
    bindString(stmt, 12, value.getGameVersion());
  }

  // Finds each column by name once, throwing if one is missing, then builds one entity per row in
  // constructor order. The caller still owns and closes the cursor, and an empty cursor gives an
  // empty list.
  private static List<VArchiveEntity> readAll(Cursor _cursor) {
    final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _gameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
    final int _descContent = CursorUtil.getColumnIndexOrThrow(_cursor, "descContent");
    final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _url = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
    final int _configUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "configUrl");
    final int _md5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
    final int _time = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
    final int _type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _isLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocal");
    final int _filePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
    final int _gameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "gameVersion");
    final List<VArchiveEntity> _result = new ArrayList<>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      _result.add(new VArchiveEntity(_cursor.getString(_id), _cursor.getString(_gameId),
          _cursor.getString(_descContent), _cursor.getString(_name), _cursor.getString(_url),
          _cursor.getString(_configUrl), _cursor.getString(_md5), _cursor.getLong(_time),
          _cursor.getInt(_type), _cursor.getInt(_isLocal), _cursor.getString(_filePath),
          _cursor.getString(_gameVersion)));
    }
    return _result;
  }

  @Override
  public LiveData<List<VArchiveEntity>> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM VArchiveEntity", 0);
    // Observes the table VArchiveEntity outside a transaction. Each invalidation runs call() again
    // with the same statement, which is why the statement is released only in finalize and not
    // after each query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"VArchiveEntity"}, false, new Callable<List<VArchiveEntity>>() {
      @Override
      public List<VArchiveEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public VArchiveEntity getByMd5(final String md5) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM VArchiveEntity WHERE md5 = ? LIMIT 1", 1);
    // SQL's md5 = NULL matches no row, so a null md5 gives null.
    if (md5 == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, md5);
    }
    // Room's check that a blocking query is not run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<VArchiveEntity> _rows = readAll(_cursor);
      // No matching row gives null; several rows with one md5 give whichever SQLite returns first,
      // since there is no ORDER BY.
      return _rows.isEmpty() ? null : _rows.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final VArchiveEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVArchiveEntity.insert(entity);
      // Marked successful only after the insert returns; a throw skips this, and endTransaction
      // then rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<VArchiveEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in under one transaction, so one failure rolls back the whole list.
      __insertionAdapterOfVArchiveEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final VArchiveEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() returns the count of changed rows, which is dropped here, so callers can't tell
      // whether the id matched.
      __updateAdapterOfVArchiveEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final VArchiveEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfVArchiveEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the shared statement is free for
    // the next call even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
