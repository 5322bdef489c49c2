package com.lg.vspace.common.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One game's row of the game config store (table game_config); the switches are 1/0 there. */
@Entity(tableName = "game_config")
data class GameConfigEntity(
    @PrimaryKey val gameId: String,
    val gameName: String,
    val gameIcon: String,
    val gamePackageName: String,
    val archiveConfigUrl: String,
    val speedStatus: Boolean,
    val googleStatus: Boolean,
    val privacyProtection: Boolean
)
