package com.lg.vspace.common.helper.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A game's total play time in milliseconds (table app_total_play_time). */
@Entity(tableName = "app_total_play_time")
data class AppTotalPlayTimeData(@PrimaryKey val packageName: String, val totalTime: Long)
