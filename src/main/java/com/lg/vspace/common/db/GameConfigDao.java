package com.lg.vspace.common.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.lg.vspace.common.entity.GameConfigEntity;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = "\u0000$\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\b\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0010\t\n\u0002\b\u0002\bg\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\'J\u0012\u0010\u0004\u001a\u0004\u0018\u00010\u00052\u0006\u0010\u0006\u001a\u00020\u0007H\'J\u0010\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u0005H\'\u00a8\u0006\u000b", d2 = {"Lcom/lg/vspace/common/db/GameConfigDao;", "", "deleteAll", "", "getGameConfigEntity", "Lcom/lg/vspace/common/entity/GameConfigEntity;", "gameId", "", "insert", "", "authorizeEntity", "core_release"}, k = 1, mv = {1, 7, 1}, xi = 48)
@Dao
public abstract interface GameConfigDao {
    
    // 1 = replace on conflict
    @Insert(onConflict = 1)
    public abstract long insert(@NotNull
    GameConfigEntity authorizeEntity);
    
    @Nullable
    @Query(value = "SELECT * FROM game_config WHERE gameId = :gameId")
    public abstract GameConfigEntity getGameConfigEntity(@NotNull
    String gameId);
    
    @Query(value = "DELETE FROM game_config")
    public abstract int deleteAll();
}
