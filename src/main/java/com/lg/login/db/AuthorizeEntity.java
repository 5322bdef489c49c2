/*
 * An immutable row for the signed-in user. It has no setters, so Room builds it through the
 * four-argument constructor, matching the parameter names to the fields.
 */
package com.lg.login.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** The signed-in user the partner app hands over: a row of AuthorizeEntity in authorize.db. */
@Entity
public final class AuthorizeEntity {
    /**
     * userId is the primary key, so there is one row per user, and the DAO's REPLACE insert
     * overwrites by it.
     */
    @PrimaryKey
    @NonNull
    private final String userId;
    /**
     * All four fields are NOT NULL columns, so inserting an entity with a null value fails with a
     * constraint error.
     */
    @NonNull
    private final String token;
    @NonNull
    private final String userName;
    @NonNull
    private final String userAvatar;

    public AuthorizeEntity(@NonNull String userId, @NonNull String token, @NonNull String userName, @NonNull String userAvatar) {
        this.userId = userId;
        this.token = token;
        this.userName = userName;
        this.userAvatar = userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }
}
