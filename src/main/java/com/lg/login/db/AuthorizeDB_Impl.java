package com.lg.login.db;

import androidx.annotation.j0;
import androidx.room.c3;
import androidx.room.e2;
import androidx.room.i1;
import androidx.room.v3.h_2;
import androidx.room.z2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The DAO is built lazily and at most once per database instance. The volatile field lets other
 * threads see a fully built DAO without taking the lock.
 */
public final class AuthorizeDB_Impl extends AuthorizeDB {
    private volatile AuthorizeDao _authorizeDao;

    public AuthorizeDB_Impl() {
    }

    @Override
    public AuthorizeDao authorizeDao() {
        // Fast path: once the DAO exists, callers never synchronize.
        if (this._authorizeDao != null) {
            return this._authorizeDao;
        } else {
            synchronized(this) {
                // Checked again under the lock so two threads that both saw null still create only
                // one DAO.
                if (this._authorizeDao == null) {
                    this._authorizeDao = new AuthorizeDaoImpl(this);
                }

                return this._authorizeDao;
            }
        }
    }

    public void d() {
        super.a();
        a.l.a.e_2 _db = super.n().z0();

        try {
            super.c();
            // The delete happens before K(). The finally block below runs whether or not the
            // delete or K() throws.
            _db.m0("DELETE FROM `AuthorizeEntity`");
            super.K();
        } finally {
            super.i();
            // The checkpoint returns a cursor. It is closed at once because only the side effect
            // is wanted.
            _db.m("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is issued only when k0() is false. SQLite refuses VACUUM inside an open
            // transaction.
            if (!_db.k0()) {
                _db.m0("VACUUM");
            }

        }

    }

    protected e2 g() {
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        return new e2(this, _shadowTablesMap, _viewTables, new String[]{"AuthorizeEntity"});
    }

    protected a.l.a.f_2 h(i1 configuration) {
        c3 _openCallback = new c3(configuration, new c3.a_2(2) {
            public void a(a.l.a.e_2 _db) {
                // The columns, NOT NULL flags and primary key here must match the expected table
                // built in g() below, or the check fails.
                _db.m0("CREATE TABLE IF NOT EXISTS `AuthorizeEntity` (`userId` TEXT NOT NULL, `token` TEXT NOT NULL, `userName` TEXT NOT NULL, `userAvatar` TEXT NOT NULL, PRIMARY KEY(`userId`))");
                _db.m0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash passed after the callback. Change the schema
                // and both must change together.
                _db.m0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b43a5b4aa5c17c10f81e9eef53dc7e73')");
            }

            public void b(a.l.a.e_2 _db) {
                // Dropping the table discards every stored authorization row.
                _db.m0("DROP TABLE IF EXISTS `AuthorizeEntity`");
                if (AuthorizeDB_Impl.this.a_10 != null) {
                    int _size = AuthorizeDB_Impl.this.a_10.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((z2.b_2)AuthorizeDB_Impl.this.a_10.get(_i)).b(_db);
                    }
                }

            }

            protected void c(a.l.a.e_2 _db) {
                if (AuthorizeDB_Impl.this.a_10 != null) {
                    int _size = AuthorizeDB_Impl.this.a_10.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((z2.b_2)AuthorizeDB_Impl.this.a_10.get(_i)).a(_db);
                    }
                }

            }

            public void d(a.l.a.e_2 _db) {
                // a_7 is set before y() and the callbacks run, so they all see the opened
                // database.
                AuthorizeDB_Impl.this.a_7 = _db;
                AuthorizeDB_Impl.this.y(_db);
                if (AuthorizeDB_Impl.this.a_10 != null) {
                    int _size = AuthorizeDB_Impl.this.a_10.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((z2.b_2)AuthorizeDB_Impl.this.a_10.get(_i)).c(_db);
                    }
                }

            }

            public void e(a.l.a.e_2 _db) {
            }

            public void f(a.l.a.e_2 _db) {
                androidx.room.v3.c_2.b(_db);
            }

            protected c3.b_2 g(a.l.a.e_2 _db) {
                HashMap<String, h_2.a_2> _columnsAuthorizeEntity = new HashMap(4);
                // userId is primary key position 1. The other columns use 0 because they are not
                // part of the key.
                _columnsAuthorizeEntity.put("userId", new h_2.a_2("userId", "TEXT", true, 1, (String)null, 1));
                _columnsAuthorizeEntity.put("token", new h_2.a_2("token", "TEXT", true, 0, (String)null, 1));
                _columnsAuthorizeEntity.put("userName", new h_2.a_2("userName", "TEXT", true, 0, (String)null, 1));
                _columnsAuthorizeEntity.put("userAvatar", new h_2.a_2("userAvatar", "TEXT", true, 0, (String)null, 1));
                HashSet<h_2.b_2> _foreignKeysAuthorizeEntity = new HashSet(0);
                HashSet<h_2.d_2> _indicesAuthorizeEntity = new HashSet(0);
                h_2 _infoAuthorizeEntity = new h_2("AuthorizeEntity", _columnsAuthorizeEntity, _foreignKeysAuthorizeEntity, _indicesAuthorizeEntity);
                h_2 _existingAuthorizeEntity = h_2.a(_db, "AuthorizeEntity");
                // Any mismatch in name, type, nullability or key position gives a false result,
                // with both descriptions in the message.
                if (!_infoAuthorizeEntity.equals(_existingAuthorizeEntity)) {
                    return new c3.b_2(false, "AuthorizeEntity(com.lg.login.db.AuthorizeEntity).\n Expected:\n" + _infoAuthorizeEntity + "\n" + " Found:\n" + _existingAuthorizeEntity);
                } else {
                    return new c3.b_2(true, (String)null);
                }
            }
        }, "b43a5b4aa5c17c10f81e9eef53dc7e73", "c639256861908bfd5b80d8476318c592");
        a.l.a.f_2.b_2 _sqliteConfig = a.l.a.f_2.b_2.a(configuration.a_6).c(configuration.a_7).b(_openCallback).a();
        return configuration.a.a(_sqliteConfig);
    }

    public List<androidx.room.s3.c_2> j(@j0 Map<Class<? extends androidx.room.s3.b_2>, androidx.room.s3.b_2> autoMigrationSpecsMap) {
        // No auto-migrations are declared, so the list is always empty.
        return Arrays.asList();
    }

    public Set<Class<? extends androidx.room.s3.b_2>> p() {
        return new HashSet();
    }

    protected Map<Class<?>, List<Class<?>>> q() {
        Map<Class<?>, List<Class<?>>> map = new HashMap();
        map.put(AuthorizeDao.class, AuthorizeDaoImpl.getDependencies());
        return map;
    }
}
