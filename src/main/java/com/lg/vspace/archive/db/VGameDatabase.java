package com.lg.vspace.archive.db;

import android.content.Context;

import a.l.a.e_2;
import androidx.room.h1;
import androidx.room.s3.c_2;
import androidx.room.y2;
import androidx.room.z2;

import i.d0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import i.e0;

import org.jetbrains.annotations.NotNull;

@h1(entities = {VArchiveEntity.class}, version = 3, exportSchema = false)
public abstract class VGameDatabase extends z2 {
    public static final int DB_VERSION = 3;
    @NotNull
    public static final String DATABASE = "v_game_database.db";
    @NotNull
    public static final Companion COMPANION = new Companion(null);

    @NotNull
    private static final c_2 MIGRATION_1_2 = new c_2(1, 2) {
        @Override
        public void a(@NotNull e_2 database) {
            Intrinsics.checkNotNullParameter(database, "database");
            database.m0("CREATE TABLE VArchiveEntity (id TEXT NOT NULL PRIMARY KEY,gameId TEXT NOT NULL,name TEXT NOT NULL,descContent TEXT NOT NULL,url TEXT NOT NULL,configUrl TEXT NOT NULL,md5 TEXT NOT NULL,time INTEGER NOT NULL,type INTEGER NOT NULL,filePath TEXT NOT NULL,gameVersion TEXT NOT NULL)");
        }
    };
    @NotNull
    private static final c_2 MIGRATION_2_3 = new c_2(2, 3) {
        @Override
        public void a(@NotNull e_2 database) {
            Intrinsics.checkNotNullParameter(database, "database");
            database.m0("Alter TABLE VArchiveEntity add isLocal INTEGER NOT NULL DEFAULT 0");
        }
    };

    @NotNull
    private static final d0<VGameDatabase> instance = e0.c(DatabaseProvider.INSTANCE);

    @NotNull
    public abstract VArchiveDao vArchiveDao();

    @NotNull
    public static final d0<VGameDatabase> getInstanceLazy() {
        return instance;
    }

    @NotNull
    public static final c_2 getMigration1To2() {
        return MIGRATION_1_2;
    }

    @NotNull
    public static final c_2 getMigration2To3() {
        return MIGRATION_2_3;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static final VGameDatabase create(Companion companion, Context context) {
            return companion.buildDatabase(context);
        }

        private final VGameDatabase buildDatabase(Context context) {
            z2 database = y2.a(context, VGameDatabase.class, VGameDatabase.DATABASE).c(VGameDatabase.MIGRATION_1_2).c(VGameDatabase.MIGRATION_2_3).n().f();
            Intrinsics.checkNotNullExpressionValue(database, "databaseBuilder(context,\u2026\n                .build()");
            return (VGameDatabase) database;
        }

        @NotNull
        public final VGameDatabase getInstance() {
            return (VGameDatabase) VGameDatabase.instance.getValue();
        }
    }
}
