package com.lg.vspace.common.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.lg.vspace.common.entity.GameConfigEntity

/** The game config store (game_config.db); GameConfigDB_Impl is its Room implementation. */
@Database(entities = [GameConfigEntity::class], version = 2, exportSchema = false)
abstract class GameConfigDB : RoomDatabase() {
    abstract fun gameConfigDao(): GameConfigDao
}
