/*
 * Singleton entry point that opens the Room database file game_config.db as a GameConfigDB. When
 * no migration exists for the stored schema version, the destructive fallback drops and recreates
 * the table, losing saved rows.
 */
package com.lg.vspace.common.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class GameConfigDbProvider {
    @NotNull
    public static final GameConfigDbProvider instance = new GameConfigDbProvider();
    
    private GameConfigDbProvider(){
        super();
    }
    
    @NotNull
    public final GameConfigDB getDb(@NotNull
    Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Each call runs the builder again and returns a new database object; nothing is cached
        // here.
        RoomDatabase db = Room.databaseBuilder(context, GameConfigDB.class, "game_config.db").fallbackToDestructiveMigration().build();
        Intrinsics.checkNotNullExpressionValue(db, "databaseBuilder(context,\u2026\u8981\u7684\u614e\u7528\n            .build()");
        return (GameConfigDB) db;
    }
}
