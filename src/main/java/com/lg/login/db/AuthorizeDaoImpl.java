package com.lg.login.db;

import a.l.a.j_2;

import android.database.Cursor;

import androidx.room.d3;
import androidx.room.j3;
import androidx.room.r1;
import androidx.room.s1;
import androidx.room.v3.b_2;
import androidx.room.v3.c_2;
import androidx.room.z2;

import java.util.Collections;
import java.util.List;

/**
 * Every write follows one shape: b(), c(), the statement, then K() only if the statement returned.
 * i() always runs in finally, so a throwing statement skips K().
 */
public final class AuthorizeDaoImpl implements AuthorizeDao {
    private final z2 database;
    private final s1<AuthorizeEntity> insertionAdapter;
    private final r1<AuthorizeEntity> deletionAdapter;
    private final r1<AuthorizeEntity> updateAdapter;
    private final j3 clearAllStatement;

    public AuthorizeDaoImpl(z2 __db) {
        this.database = __db;
        this.insertionAdapter = new s1<AuthorizeEntity>(__db) {
            public String d() {
                // Conflicts on the primary key userId replace the existing row. Inserting an
                // existing userId overwrites that row instead of failing.
                return "INSERT OR REPLACE INTO `AuthorizeEntity` (`userId`,`token`,`userName`,`userAvatar`) VALUES (?,?,?,?)";
            }

            public void g(j_2 stmt, AuthorizeEntity value) {
                // Null fields are bound as SQL NULL. Every column is NOT NULL with no default, so
                // SQLite rejects such a row.
                if (value.getUserId() == null) {
                    stmt.e1(1);
                } else {
                    stmt.o(1, value.getUserId());
                }

                if (value.getToken() == null) {
                    stmt.e1(2);
                } else {
                    stmt.o(2, value.getToken());
                }

                if (value.getUserName() == null) {
                    stmt.e1(3);
                } else {
                    stmt.o(3, value.getUserName());
                }

                if (value.getUserAvatar() == null) {
                    stmt.e1(4);
                } else {
                    stmt.o(4, value.getUserAvatar());
                }

            }
        };
        this.deletionAdapter = new r1<AuthorizeEntity>(__db) {
            public String d() {
                // Rows match on userId only. The other fields of the passed entity do not affect
                // which row is deleted.
                return "DELETE FROM `AuthorizeEntity` WHERE `userId` = ?";
            }

            public void g(j_2 stmt, AuthorizeEntity value) {
                if (value.getUserId() == null) {
                    stmt.e1(1);
                } else {
                    stmt.o(1, value.getUserId());
                }

            }
        };
        this.updateAdapter = new r1<AuthorizeEntity>(__db) {
            public String d() {
                // The fifth parameter repeats userId for the WHERE clause, so a row is found by
                // the entity's own id. No match means a count of 0 rather than an error.
                return "UPDATE OR ABORT `AuthorizeEntity` SET `userId` = ?,`token` = ?,`userName` = ?,`userAvatar` = ? WHERE `userId` = ?";
            }

            public void g(j_2 stmt, AuthorizeEntity value) {
                if (value.getUserId() == null) {
                    stmt.e1(1);
                } else {
                    stmt.o(1, value.getUserId());
                }

                if (value.getToken() == null) {
                    stmt.e1(2);
                } else {
                    stmt.o(2, value.getToken());
                }

                if (value.getUserName() == null) {
                    stmt.e1(3);
                } else {
                    stmt.o(3, value.getUserName());
                }

                if (value.getUserAvatar() == null) {
                    stmt.e1(4);
                } else {
                    stmt.o(4, value.getUserAvatar());
                }

                // Bound last because the WHERE parameter follows the four SET parameters.
                if (value.getUserId() == null) {
                    stmt.e1(5);
                } else {
                    stmt.o(5, value.getUserId());
                }

            }
        };
        this.clearAllStatement = new j3(__db) {
            public String d() {
                // This statement has no WHERE, so it removes every row regardless of userId.
                return "DELETE FROM AuthorizeEntity";
            }
        };
    }

    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    @Override
    public int deleteAll() {
        this.database.b();
        j_2 stmt = this.clearAllStatement.a();
        this.database.c();

        int _count;
        try {
            _count = stmt.J();
            this.database.K();
        } finally {
            this.database.i();
            // Handing the statement back to clearAllStatement happens in finally, so it runs even
            // when execution throws.
            this.clearAllStatement.f(stmt);
        }

        return _count;
    }

    @Override
    public AuthorizeEntity getAuthorizeEntity() {
        // LIMIT 1 with no ORDER BY gives no defined choice when several users are stored. An empty
        // table yields null.
        String _sql = "SELECT * FROM AuthorizeEntity LIMIT 1";
        d3 _statement = d3.d(_sql, 0);
        this.database.b();
        Cursor _cursor = c_2.f(this.database, _statement, false, null);

        AuthorizeEntity _entity;
        try {
            int _cursorIndexOfUserId = b_2.e(_cursor, "userId");
            int _cursorIndexOfToken = b_2.e(_cursor, "token");
            int _cursorIndexOfUserName = b_2.e(_cursor, "userName");
            int _cursorIndexOfUserAvatar = b_2.e(_cursor, "userAvatar");
            AuthorizeEntity _result = null;
            if (_cursor.moveToFirst()) {
                String _tmpUserId;
                // Null is still checked per column even though the schema forbids it, so a NULL
                // read from the cursor becomes a Java null.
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
            // The cursor is closed and the statement's z() runs even if reading a column throws.
            _cursor.close();
            _statement.z();
        }

        return _entity;
    }

    @Override
    public int delete(final AuthorizeEntity authorizeEntity) {
        this.database.b();
        this.database.c();

        int _count;
        try {
            // Returns the adapter's count for this one entity, 0 when no row had that userId.
            int _total = 0 + this.deletionAdapter.h(authorizeEntity);
            this.database.K();
            _count = _total;
        } finally {
            this.database.i();
        }

        return _count;
    }

    @Override
    public long insert(final AuthorizeEntity authorizeEntity) {
        this.database.b();
        this.database.c();

        long _rowId;
        try {
            long _result = this.insertionAdapter.k(authorizeEntity);
            this.database.K();
            _rowId = _result;
        } finally {
            this.database.i();
        }

        return _rowId;
    }

    @Override
    public int update(final AuthorizeEntity authorizeEntity) {
        this.database.b();
        this.database.c();

        int _count;
        try {
            int _total = 0 + this.updateAdapter.h(authorizeEntity);
            this.database.K();
            _count = _total;
        } finally {
            this.database.i();
        }

        return _count;
    }
}
