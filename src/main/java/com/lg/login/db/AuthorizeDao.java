/*
 * Room access to the stored user table.
 */
package com.lg.login.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

/** The stored user (AuthorizeDaoImpl is Room's code for it, written by hand). */
@Dao
public interface AuthorizeDao {
    /**
     * REPLACE means inserting a user whose userId already exists overwrites that row; the return
     * value is the rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(AuthorizeEntity authorizeEntity);

    @Update
    int update(AuthorizeEntity authorizeEntity);

    @Delete
    int delete(AuthorizeEntity authorizeEntity);

    /**
     * Returns how many rows were removed, 0 when no user is stored.
     */
    @Query("DELETE FROM AuthorizeEntity")
    int deleteAll();

    /**
     * Null when no user is stored; LIMIT 1 returns a single row even if several are stored.
     */
    @Query("SELECT * FROM AuthorizeEntity LIMIT 1")
    AuthorizeEntity getAuthorizeEntity();
}
