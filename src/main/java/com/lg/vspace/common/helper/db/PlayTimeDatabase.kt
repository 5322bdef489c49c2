package com.lg.vspace.common.helper.db

import androidx.room.Database
import androidx.room.RoomDatabase

/** The play-time store (play_time.db); PlayTimeDatabase_Impl is its Room implementation. */
@Database(entities = [AppTotalPlayTimeData::class], version = 1, exportSchema = false)
abstract class PlayTimeDatabase : RoomDatabase() {
    abstract fun getAppInstallerDataDao(): AppInstallerDataDao

    /** The same DAO as [getAppInstallerDataDao], under the name the Binder service calls. */
    abstract fun playTimeDao(): AppInstallerDataDao
}
