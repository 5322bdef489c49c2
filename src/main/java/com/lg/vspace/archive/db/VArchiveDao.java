/*
 * Declares the queries and conflict strategies that ArchiveEntityDaoImpl carries out by hand. A
 * changed annotation here does nothing until the matching SQL there is changed too.
 */
package com.lg.vspace.archive.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/** The saves kept on this device; ArchiveEntityDaoImpl is its Room implementation. */
@Dao
public interface VArchiveDao {
    @Query("SELECT * FROM VArchiveEntity")
    LiveData<List<VArchiveEntity>> getAll();

    /**
     * Returns null when no stored row has that md5.
     */
    @Query("SELECT * FROM VArchiveEntity WHERE md5 = :md5 LIMIT 1")
    VArchiveEntity getByMd5(String md5);

    /**
     * A clash on a unique key overwrites the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(VArchiveEntity entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<VArchiveEntity> entities);

    @Update
    void update(VArchiveEntity entity);

    @Delete
    void delete(VArchiveEntity entity);

    @Query("DELETE FROM VArchiveEntity")
    void deleteAll();
}
