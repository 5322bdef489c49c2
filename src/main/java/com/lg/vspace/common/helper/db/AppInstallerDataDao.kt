package com.lg.vspace.common.helper.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/** The play-time rows; AppInstallerDataDao_Impl is its Room implementation. */
@Dao
interface AppInstallerDataDao {
    /** The game's total play time in milliseconds, 0 when it has none. */
    @Query("SELECT totalTime FROM app_total_play_time WHERE packageName = :packageName")
    fun getTotalTime(packageName: String): Long

    /** The same lookup as [getTotalTime], under the name the Binder service calls. */
    @Query("SELECT totalTime FROM app_total_play_time WHERE packageName = :packageName")
    fun getTotalPlayTime(packageName: String): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: AppTotalPlayTimeData)

    @Query("DELETE FROM app_total_play_time WHERE packageName = :packageName")
    fun deleteByPackageName(packageName: String): Int
}
