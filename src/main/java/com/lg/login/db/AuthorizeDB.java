package com.lg.login.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/** authorize.db (Constants.KEY_AUTHORIZE_DB_NAME): the user signed in through the partner app. */
@Database(entities = {AuthorizeEntity.class}, version = 2, exportSchema = false)
public abstract class AuthorizeDB extends RoomDatabase {
    public abstract AuthorizeDao authorizeDao();
}
