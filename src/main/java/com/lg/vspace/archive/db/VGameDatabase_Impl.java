package com.lg.vspace.archive.db;

import a.l.a.e_2;
import a.l.a.f_2;
import androidx.annotation.j0;
import androidx.room.c3;
import androidx.room.e2;
import androidx.room.i1;
import androidx.room.s3.c_2;
import androidx.room.v3.h_2;
import androidx.room.z2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class VGameDatabase_Impl extends VGameDatabase {
    private volatile VArchiveDao archiveDao;

    @Override
    public void d() {
        super.a();
        e_2 _db = super.n().z0();
        try {
            super.c();
            // This removes every row but leaves the table in place.
            _db.m0("DELETE FROM `VArchiveEntity`");
            super.K();
        } finally {
            // These steps run in finally, so the checkpoint and VACUUM happen even when the delete
            // throws.
            super.i();
            _db.m("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.k0()) {
                _db.m0("VACUUM");
            }
        }
    }

    @Override
    protected e2 g() {
        // There are no shadow tables or views; VArchiveEntity is the only tracked table.
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new e2(this, _shadowTablesMap, _viewTables, new String[]{"VArchiveEntity"});
    }

    @Override
    protected f_2 h(i1 config) {
        // The 3 here must move together with DB_VERSION, the version in @h1 and the last
        // migration's target.
        c3 _openCallback = new c3(config, new c3.a_2(3) {
            @Override
            public void a(e_2 _db) {
                _db.m0("CREATE TABLE IF NOT EXISTS `VArchiveEntity` (`id` TEXT NOT NULL, `gameId` TEXT NOT NULL, `descContent` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `configUrl` TEXT NOT NULL, `md5` TEXT NOT NULL, `time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `isLocal` INTEGER NOT NULL, `filePath` TEXT NOT NULL, `gameVersion` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.m0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // A single row with id 42 holds the schema hash; OR REPLACE keeps it one row. The
                // hash must equal the first hash passed at the end of this constructor, or the
                // open check fails.
                _db.m0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9b24fbf4ef4d5a7b0576c9eb7683f30c')");
            }

            @Override
            public void b(e_2 _db) {
                _db.m0("DROP TABLE IF EXISTS `VArchiveEntity`");
                // The list may be null, so every loop over it checks first.
                if (VGameDatabase_Impl.this.a_10 != null) {
                    int _size = VGameDatabase_Impl.this.a_10.size();
                    for(int _i = 0; _i < _size; ++_i) {
                        ((z2.b_2)VGameDatabase_Impl.this.a_10.get(_i)).b(_db);
                    }
                }

            }

            @Override
            protected void c(e_2 _db) {
                if (VGameDatabase_Impl.this.a_10 != null) {
                    int _size = VGameDatabase_Impl.this.a_10.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((z2.b_2)VGameDatabase_Impl.this.a_10.get(_i)).a(_db);
                    }
                }

            }

            @Override
            public void d(e_2 _db) {
                VGameDatabase_Impl.this.a_7 = _db;
                VGameDatabase_Impl.this.y(_db);
                if (VGameDatabase_Impl.this.a_10 != null) {
                    int _size = VGameDatabase_Impl.this.a_10.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((z2.b_2)VGameDatabase_Impl.this.a_10.get(_i)).c(_db);
                    }
                }

            }

            @Override
            public void e(e_2 _db) {
            }

            @Override
            public void f(e_2 _db) {
                androidx.room.v3.c_2.b(_db);
            }

            @Override
            protected c3.b_2 g(e_2 _db) {
                // Capacity 12 matches the column count. The check below keys columns by name, so
                // the column order differs harmlessly from MIGRATION_1_2, where isLocal comes last
                // and name precedes descContent.
                HashMap<String, h_2.a_2> _columnsVArchiveEntity = new HashMap<String, h_2.a_2>(12);
                _columnsVArchiveEntity.put("id", new h_2.a_2("id", "TEXT", true, 1, (String)null, 1));
                _columnsVArchiveEntity.put("gameId", new h_2.a_2("gameId", "TEXT", true, 0, (String)null, 1));
                _columnsVArchiveEntity.put("descContent", new h_2.a_2("descContent", "TEXT", true, 0, (String)null, 1));
                _columnsVArchiveEntity.put("name", new h_2.a_2("name", "TEXT", true, 0, (String)null, 1));
                _columnsVArchiveEntity.put("url", new h_2.a_2("url", "TEXT", true, 0, (String)null, 1));
                _columnsVArchiveEntity.put("configUrl", new h_2.a_2("configUrl", "TEXT", true, 0, (String)null, 1));
                _columnsVArchiveEntity.put("md5", new h_2.a_2("md5", "TEXT", true, 0, (String)null, 1));
                _columnsVArchiveEntity.put("time", new h_2.a_2("time", "INTEGER", true, 0, (String)null, 1));
                _columnsVArchiveEntity.put("type", new h_2.a_2("type", "INTEGER", true, 0, (String)null, 1));
                _columnsVArchiveEntity.put("isLocal", new h_2.a_2("isLocal", "INTEGER", true, 0, (String)null, 1));
                _columnsVArchiveEntity.put("filePath", new h_2.a_2("filePath", "TEXT", true, 0, (String)null, 1));
                _columnsVArchiveEntity.put("gameVersion", new h_2.a_2("gameVersion", "TEXT", true, 0, (String)null, 1));
                HashSet<h_2.b_2> _foreignKeysVArchiveEntity = new HashSet<h_2.b_2>(0);
                HashSet<h_2.d_2> _indicesVArchiveEntity = new HashSet<h_2.d_2>(0);
                h_2 _infoVArchiveEntity = new h_2("VArchiveEntity", _columnsVArchiveEntity, _foreignKeysVArchiveEntity, _indicesVArchiveEntity);
                h_2 _existingVArchiveEntity = h_2.a(_db, "VArchiveEntity");
                // A version 2 table that never received isLocal would fail here. The message lists
                // the expected and the found schema.
                if (!_infoVArchiveEntity.equals(_existingVArchiveEntity)) {
                    return new c3.b_2(false, "VArchiveEntity(com.lg.vspace.archive.db.VArchiveEntity).\n Expected:\n" + _infoVArchiveEntity + "\n" + " Found:\n" + _existingVArchiveEntity);
                } else {
                    return new c3.b_2(true, (String)null);
                }
            }
        }, "9b24fbf4ef4d5a7b0576c9eb7683f30c", "993ef84b974b77e73d722ac144faabd3");
        f_2.b_2 _sqliteConfigBuilder = f_2.b_2.a(config.a_6).c(config.a_7).b(_openCallback).a();
        return config.a.a(_sqliteConfigBuilder);
    }

    @Override
    public List<c_2> j(@j0 Map<Class<? extends androidx.room.s3.b_2>, androidx.room.s3.b_2> autoMigrationSpecsMap) {
        // There are no automatic migrations. Upgrades rely only on the two hand-written migrations
        // in VGameDatabase.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends androidx.room.s3.b_2>> p() {
        return new HashSet<>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> q() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO needs no type converters.
        _typeConvertersMap.put(VArchiveDao.class, ArchiveEntityDaoImpl.emptyClassList());
        return _typeConvertersMap;
    }

    @Override
    public VArchiveDao vArchiveDao() {
        // The volatile field lets this unlocked read see a fully built DAO. The recheck under the
        // lock keeps it to one ArchiveEntityDaoImpl per database.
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
