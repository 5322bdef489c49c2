package com.lg.vspace.common.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007", d2 = {"Lcom/lg/vspace/common/db/GameConfigDBHelper;", "", "()V", "getDb", "Lcom/lg/vspace/common/db/GameConfigDB;", "context", "Landroid/content/Context;", "core_release"}, k = 1, mv = {1, 7, 1}, xi = 48)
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
        RoomDatabase db = Room.databaseBuilder(context, GameConfigDB.class, "game_config.db").n().build();
        Intrinsics.checkNotNullExpressionValue(db, "databaseBuilder(context,\u2026\u8981\u7684\u614e\u7528\n            .build()");
        return (GameConfigDB) db;
    }
}
