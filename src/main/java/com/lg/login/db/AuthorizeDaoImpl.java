/*
 * Reads and writes the AuthorizeEntity table for the Room database passed to the constructor. The
 * constructor builds the insert, delete-by-userId and update-by-userId adapters and a shared
 * delete-all statement once; each DAO method reuses them. getAuthorizeEntity() returns at most one
 * row, or null when the table is empty. Each write returns what SQLite reports: a row id for
 * insert, an affected-row count for the others.
 */
package com.lg.login.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;

/**
 * Every write follows one shape: assertNotSuspendingTransaction(), beginTransaction(), the
 * statement, then setTransactionSuccessful() only if the statement returned. endTransaction()
 * always runs in finally, so a throwing statement skips setTransactionSuccessful().
 */
public final class AuthorizeDaoImpl implements AuthorizeDao {
    /**
     * The database that owns all transactions, statements and cursors used here.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<AuthorizeEntity> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<AuthorizeEntity> deletionAdapter;
    private final EntityDeletionOrUpdateAdapter<AuthorizeEntity> updateAdapter;
    private final SharedSQLiteStatement clearAllStatement;

    public AuthorizeDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // INSERT OR REPLACE means inserting an entity whose userId already exists overwrites that
        // row instead of failing; placeholders 1 to 4 follow the column list order.
        this.insertionAdapter = new EntityInsertionAdapter<AuthorizeEntity>(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `AuthorizeEntity` (`userId`,`token`,`userName`,`userAvatar`) VALUES (?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, AuthorizeEntity value) {
                // A null field is bound as SQL NULL, which the table's NOT NULL columns reject, so
                // the statement raises a constraint error rather than storing a null.
                if (value.getUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUserId());
                }

                if (value.getToken() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getToken());
                }

                if (value.getUserName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserName());
                }

                if (value.getUserAvatar() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUserAvatar());
                }

            }
        };
        // Matches on userId alone; token, userName and userAvatar of the passed entity play no
        // part in which row is deleted.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<AuthorizeEntity>(__db) {
            public String createQuery() {
                return "DELETE FROM `AuthorizeEntity` WHERE `userId` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, AuthorizeEntity value) {
                if (value.getUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUserId());
                }

            }
        };
        // Placeholder 5 is the WHERE key and is bound from the same getUserId() as placeholder 1,
        // so the row is found by its current id and the id itself is rewritten unchanged. If no
        // row has that id, nothing is updated and nothing is inserted.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<AuthorizeEntity>(__db) {
            public String createQuery() {
                return "UPDATE OR ABORT `AuthorizeEntity` SET `userId` = ?,`token` = ?,`userName` = ?,`userAvatar` = ? WHERE `userId` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, AuthorizeEntity value) {
                if (value.getUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUserId());
                }

                if (value.getToken() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getToken());
                }

                if (value.getUserName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserName());
                }

                if (value.getUserAvatar() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUserAvatar());
                }

                if (value.getUserId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUserId());
                }

            }
        };
        // A SharedSQLiteStatement compiles its SQL once and lends the same statement out through
        // acquire() and release().
        this.clearAllStatement = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM AuthorizeEntity";
            }
        };
    }

    /**
     * This DAO needs no type converters, so Room's check in getRequiredTypeConverters() finds
     * nothing to supply.
     */
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    @Override
    public int deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally, so the shared statement goes
        // back for reuse even when the delete throws. The count returned is the number of rows
        // removed: three stored rows give 3, an empty table gives 0.
        SupportSQLiteStatement stmt = this.clearAllStatement.acquire();
        this.database.beginTransaction();

        int _count;
        try {
            _count = stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearAllStatement.release(stmt);
        }

        return _count;
    }

    @Override
    public AuthorizeEntity getAuthorizeEntity() {
        // With no ORDER BY, if more than one row exists SQLite returns one of them in no defined
        // order.
        String _sql = "SELECT * FROM AuthorizeEntity LIMIT 1";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        AuthorizeEntity _entity;
        try {
            // Throws if a column is missing from the result, rather than reading from index -1.
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            int _cursorIndexOfUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "userAvatar");
            AuthorizeEntity _result = null;
            // moveToFirst() is false for an empty table, leaving _result null, which is what the
            // method then returns.
            if (_cursor.moveToFirst()) {
                String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }

                String _tmpToken;
                if (_cursor.isNull(_cursorIndexOfToken)) {
                    _tmpToken = null;
                } else {
                    _tmpToken = _cursor.getString(_cursorIndexOfToken);
                }

                String _tmpUserName;
                if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _tmpUserName = null;
                } else {
                    _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                }

                String _tmpUserAvatar;
                if (_cursor.isNull(_cursorIndexOfUserAvatar)) {
                    _tmpUserAvatar = null;
                } else {
                    _tmpUserAvatar = _cursor.getString(_cursorIndexOfUserAvatar);
                }

                _result = new AuthorizeEntity(_tmpUserId, _tmpToken, _tmpUserName, _tmpUserAvatar);
            }

            _entity = _result;
        } finally {
            // The cursor is closed and the statement's release() runs even if reading a column throws.
            _cursor.close();
            _statement.release();
        }

        return _entity;
    }

    @Override
    public int delete(final AuthorizeEntity authorizeEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        int _count;
        try {
            // handle() returns the number of rows the DELETE affected: 1 when a row with that
            // userId exists, 0 when none does.
            int _total = 0 + this.deletionAdapter.handle(authorizeEntity);
            this.database.setTransactionSuccessful();
            _count = _total;
        } finally {
            this.database.endTransaction();
        }

        return _count;
    }

    @Override
    public long insert(final AuthorizeEntity authorizeEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        long _rowId;
        try {
            // insertAndReturnId() returns the SQLite row id of the written row; because of OR
            // REPLACE this is also the case when an existing row was overwritten.
            long _result = this.insertionAdapter.insertAndReturnId(authorizeEntity);
            this.database.setTransactionSuccessful();
            _rowId = _result;
        } finally {
            this.database.endTransaction();
        }

        return _rowId;
    }

    @Override
    public int update(final AuthorizeEntity authorizeEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        int _count;
        try {
            // The count is 0 when no row has the entity's userId, so callers can tell an update
            // that matched nothing from one that changed a row.
            int _total = 0 + this.updateAdapter.handle(authorizeEntity);
            this.database.setTransactionSuccessful();
            _count = _total;
        } finally {
            this.database.endTransaction();
        }

        return _count;
    }
}
