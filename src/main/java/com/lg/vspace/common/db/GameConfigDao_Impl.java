/*
 * Implements GameConfigDao against a RoomDatabase by binding GameConfigEntity fields to SQL
 * parameters and reading cursor columns back into a new entity. The constructor prepares an
 * insertion adapter and a reusable delete statement tied to the database. Both write methods wrap
 * their statement in a database transaction, and the lookup borrows a pooled query that it
 * releases when done. Booleans are stored as 1 or 0 and read back as true for any nonzero value.
 */
package com.lg.vspace.common.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lg.vspace.common.entity.GameConfigEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GameConfigDao_Impl implements GameConfigDao {
  // Supplies the transactions, statements and query path for every method here.
  private final RoomDatabase __db;

  // Writes a full row with INSERT OR REPLACE, so inserting an entity whose gameId already exists
  // replaces that row.
  private final EntityInsertionAdapter<GameConfigEntity> __insertionAdapterOfGameConfigEntity;

  // Shared statement reused across deleteAll calls; each acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GameConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGameConfigEntity = new EntityInsertionAdapter<GameConfigEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `game_config` (`gameId`,`gameName`,`gameIcon`,`gamePackageName`,`archiveConfigUrl`,`speedStatus`,`googleStatus`,`privacyProtection`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameConfigEntity value) {
        // Parameter indexes 1 to 8 follow the column list in createQuery, and a null string is
        // bound as SQL NULL.
        if (value.getGameId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGameId());
        }
        if (value.getGameName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGameName());
        }
        if (value.getGameIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGameIcon());
        }
        if (value.getGamePackageName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGamePackageName());
        }
        if (value.getArchiveConfigUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getArchiveConfigUrl());
        }
        final int _tmp;
        // Flags map to integers: true is 1 and false is 0.
        _tmp = value.getSpeedStatus() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getGoogleStatus() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getPrivacyProtection() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM game_config";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public int deleteAll() {
    // Blocking call, refused while a suspending transaction is active on the database.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which is 0 on an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // The transaction ends before the statement goes back to the shared pool, and both happen
      // even if the delete throws.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public long insert(final GameConfigEntity authorizeEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row. With REPLACE, a row with the same gameId is
      // removed first, so the returned id can differ from that row's old id.
      final long _result = __insertionAdapterOfGameConfigEntity.insertAndReturnId(authorizeEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public GameConfigEntity getGameConfigEntity(final String gameId) {
    final String _sql = "SELECT * FROM game_config WHERE gameId = ?";
    // Borrows a pooled query sized for one argument, which is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL. Because NULL equals nothing in SQL, the query then matches no row
    // and null is returned.
    if (gameId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gameId);
    }
    __db.assertNotSuspendingTransaction();
    // Returns a plain cursor, not copied into memory, with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, and a missing column throws instead of
      // yielding -1.
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
      final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
      final int _cursorIndexOfGameIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "gameIcon");
      final int _cursorIndexOfGamePackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "gamePackageName");
      final int _cursorIndexOfArchiveConfigUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "archiveConfigUrl");
      final int _cursorIndexOfSpeedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "speedStatus");
      final int _cursorIndexOfGoogleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "googleStatus");
      final int _cursorIndexOfPrivacyProtection = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyProtection");
      final GameConfigEntity _result;
      // gameId is the primary key, so at most one row matches; only the first row is read.
      if(_cursor.moveToFirst()) {
        final String _tmpGameId;
        if (_cursor.isNull(_cursorIndexOfGameId)) {
          _tmpGameId = null;
        } else {
          _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
        }
        final String _tmpGameName;
        if (_cursor.isNull(_cursorIndexOfGameName)) {
          _tmpGameName = null;
        } else {
          _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
        }
        final String _tmpGameIcon;
        if (_cursor.isNull(_cursorIndexOfGameIcon)) {
          _tmpGameIcon = null;
        } else {
          _tmpGameIcon = _cursor.getString(_cursorIndexOfGameIcon);
        }
        final String _tmpGamePackageName;
        if (_cursor.isNull(_cursorIndexOfGamePackageName)) {
          _tmpGamePackageName = null;
        } else {
          _tmpGamePackageName = _cursor.getString(_cursorIndexOfGamePackageName);
        }
        final String _tmpArchiveConfigUrl;
        if (_cursor.isNull(_cursorIndexOfArchiveConfigUrl)) {
          _tmpArchiveConfigUrl = null;
        } else {
          _tmpArchiveConfigUrl = _cursor.getString(_cursorIndexOfArchiveConfigUrl);
        }
        final boolean _tmpSpeedStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSpeedStatus);
        // Any nonzero stored value reads as true: for example, 2 gives true and 0 gives false.
        _tmpSpeedStatus = _tmp != 0;
        final boolean _tmpGoogleStatus;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfGoogleStatus);
        _tmpGoogleStatus = _tmp_1 != 0;
        final boolean _tmpPrivacyProtection;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPrivacyProtection);
        _tmpPrivacyProtection = _tmp_2 != 0;
        _result = new GameConfigEntity(_tmpGameId,_tmpGameName,_tmpGameIcon,_tmpGamePackageName,_tmpArchiveConfigUrl,_tmpSpeedStatus,_tmpGoogleStatus,_tmpPrivacyProtection);
      } else {
        // No match yields null, which the interface marks as nullable.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool whether mapping succeeded or
      // threw.
      _cursor.close();
      _statement.release();
    }
  }
}
