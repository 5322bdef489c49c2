package com.lg.vspace.archive.db;

import android.content.Context;

import a.l.a.e_2;
import androidx.room.h1;
import androidx.room.s3.c_2;
import androidx.room.y2;
import androidx.room.z2;

import i.d0;
import i.d3.x.l0;
import i.d3.x.w;
import i.e0;
import i.i0;

import m.b.a.d_2;

@h1(entities = {VArchiveEntity.class}, version = 3, exportSchema = false)
public abstract class VGameDatabase extends z2 {
    public static final int DB_VERSION = 3;
    @d_2
    public static final String DATABASE = "v_game_database.db";
    @d_2
    public static final Companion COMPANION = new Companion(null);

    @d_2
    private static final c_2 MIGRATION_1_2 = new c_2(1, 2) {
        @Override
        public void a(@d_2 e_2 database) {
            l0.p(database, "database");
            database.m0("CREATE TABLE VArchiveEntity (id TEXT NOT NULL PRIMARY KEY,gameId TEXT NOT NULL,name TEXT NOT NULL,descContent TEXT NOT NULL,url TEXT NOT NULL,configUrl TEXT NOT NULL,md5 TEXT NOT NULL,time INTEGER NOT NULL,type INTEGER NOT NULL,filePath TEXT NOT NULL,gameVersion TEXT NOT NULL)");
        }
    };
    @d_2
    private static final c_2 MIGRATION_2_3 = new c_2(2, 3) {
        @Override
        public void a(@d_2 e_2 database) {
            l0.p(database, "database");
            database.m0("Alter TABLE VArchiveEntity add isLocal INTEGER NOT NULL DEFAULT 0");
        }
    };

    @d_2
    private static final d0<VGameDatabase> instance = e0.c(DatabaseProvider.INSTANCE);

    @d_2
    public abstract VArchiveDao vArchiveDao();

    @d_2
    public static final d0<VGameDatabase> getInstanceLazy() {
        return instance;
    }

    @d_2
    public static final c_2 getMigration1To2() {
        return MIGRATION_1_2;
    }

    @d_2
    public static final c_2 getMigration2To3() {
        return MIGRATION_2_3;
    }

    @i0(d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\0\n\u0002\b\u0003\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0*\u0002\b\u000b\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0013\u001a\u00020\u000e2\u0006\u0010\u0014\u001a\u00020\u0015H\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0086T\u00a2\u0006\u0002\n\0R\u0010\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0004\n\u0002\u0010\tR\u0010\u0010\n\u001a\u00020\u000bX\u0082\u0004\u00a2\u0006\u0004\n\u0002\u0010\fR\u001b\u0010\r\u001a\u00020\u000e8FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0011\u0010\u0012\u001a\u0004\b\u000f\u0010\u0010\u00a8\u0006\u0016", d2 = {"Lcom/lg/vspace/archive/db/VGameDatabase$Companion;", "", "()V", "DATABASE", "", "DB_VERSION", "", "MIGRATION_1_2", "com/lg/vspace/archive/db/VGameDatabase$Companion$MIGRATION_1_2$1", "Lcom/lg/vspace/archive/db/VGameDatabase$Companion$MIGRATION_1_2$1;", "MIGRATION_2_3", "com/lg/vspace/archive/db/VGameDatabase$Companion$MIGRATION_2_3$1", "Lcom/lg/vspace/archive/db/VGameDatabase$Companion$MIGRATION_2_3$1;", "instance", "Lcom/lg/vspace/archive/db/VGameDatabase;", "getInstance", "()Lcom/lg/vspace/archive/db/VGameDatabase;", "instance$delegate", "Lkotlin/Lazy;", "buildDatabase", "context", "Landroid/content/Context;", "archive_release"}, k = 1, mv = {1, 7, 1}, xi = 48)
    public static final class Companion {
        private Companion() {
        }

        public Companion(w marker) {
            this();
        }

        public static final VGameDatabase create(Companion companion, Context context) {
            return companion.buildDatabase(context);
        }

        private final VGameDatabase buildDatabase(Context context) {
            z2 database = y2.a(context, VGameDatabase.class, VGameDatabase.DATABASE).c(VGameDatabase.MIGRATION_1_2).c(VGameDatabase.MIGRATION_2_3).n().f();
            l0.o(database, "databaseBuilder(context,\u2026\n                .build()");
            return (VGameDatabase) database;
        }

        @d_2
        public final VGameDatabase getInstance() {
            return (VGameDatabase) VGameDatabase.instance.getValue();
        }
    }
}
