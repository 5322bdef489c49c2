/*
 * Room DAO contract for the game_config table: it inserts or replaces one entity by gameId, looks
 * one up by id (null when absent) and deletes every row, returning the count removed.
 */
package com.lg.vspace.common.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lg.vspace.common.entity.GameConfigEntity;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public abstract interface GameConfigDao {
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insert(@NotNull
    GameConfigEntity entity);
    
    @Nullable
    @Query(value = "SELECT * FROM game_config WHERE gameId = :gameId")
    public abstract GameConfigEntity getGameConfigEntity(@NotNull
    String gameId);
    
    @Query(value = "DELETE FROM game_config")
    public abstract int deleteAll();
}
