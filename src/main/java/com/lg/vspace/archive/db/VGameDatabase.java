/*
 * Declares the Room database that holds VArchiveEntity rows, and the single shared instance used
 * to reach it. The first call to Companion.getInstance() or getInstanceLazy().getValue() runs
 * DatabaseProvider, which calls Companion.create to build the database with both migrations
 * registered. Later calls return that same object, and the builder returns the VGameDatabase_Impl
 * subclass.
 */
package com.lg.vspace.archive.db;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.Database;
import androidx.room.migration.Migration;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

@Database(entities = {VArchiveEntity.class}, version = 3, exportSchema = false)
public abstract class VGameDatabase extends RoomDatabase {
    public static final int DB_VERSION = 3;
    @NotNull
    public static final String DATABASE = "v_game_database.db";
    @NotNull
    public static final Companion COMPANION = new Companion(null);

    @NotNull
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // Brings a version 1 file to version 2 by creating the archive table without isLocal.
            // CREATE TABLE has no IF NOT EXISTS here, so the step expects the table to be absent.
            database.execSQL("CREATE TABLE VArchiveEntity (id TEXT NOT NULL PRIMARY KEY,gameId TEXT NOT NULL,name TEXT NOT NULL,descContent TEXT NOT NULL,url TEXT NOT NULL,configUrl TEXT NOT NULL,md5 TEXT NOT NULL,time INTEGER NOT NULL,type INTEGER NOT NULL,filePath TEXT NOT NULL,gameVersion TEXT NOT NULL)");
        }
    };
    @NotNull
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // DEFAULT 0 is required because the column is NOT NULL and existing rows need a value,
            // so every row carried over from version 2 reads as isLocal 0.
            database.execSQL("Alter TABLE VArchiveEntity add isLocal INTEGER NOT NULL DEFAULT 0");
        }
    };

    @NotNull
    private static final Lazy<VGameDatabase> instance = LazyKt.lazy(DatabaseProvider.INSTANCE);

    @NotNull
    public abstract VArchiveDao vArchiveDao();

    @NotNull
    public static final Lazy<VGameDatabase> getInstanceLazy() {
        return instance;
    }

    @NotNull
    public static final Migration getMigration1To2() {
        return MIGRATION_1_2;
    }

    @NotNull
    public static final Migration getMigration2To3() {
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
            // A version 1 file runs MIGRATION_1_2 and then MIGRATION_2_3 to reach 3. If no
            // registered chain covers the stored version, fallbackToDestructiveMigration makes
            // Room drop and recreate the tables, losing their rows, instead of throwing.
            RoomDatabase database = Room.databaseBuilder(context, VGameDatabase.class, VGameDatabase.DATABASE).addMigrations(VGameDatabase.MIGRATION_1_2).addMigrations(VGameDatabase.MIGRATION_2_3).fallbackToDestructiveMigration().build();
            Intrinsics.checkNotNullExpressionValue(database, "databaseBuilder(context,\u2026\n                .build()");
            return (VGameDatabase) database;
        }

        @NotNull
        public final VGameDatabase getInstance() {
            return (VGameDatabase) VGameDatabase.instance.getValue();
        }
    }
}
