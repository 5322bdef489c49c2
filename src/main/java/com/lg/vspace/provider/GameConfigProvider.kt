/*
 * A content provider over GameConfigDB. insert turns ContentValues into a GameConfigEntity, writes
 * it through the DAO, notifies observers of the uri and returns the uri with the game id appended.
 * query runs straight against the readable database, so callers get raw column values. update and
 * delete change nothing and report 0 rows. The database is opened on the first insert or query,
 * not in onCreate.
 */
package com.lg.vspace.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import androidx.sqlite.db.SupportSQLiteQueryBuilder
import com.lg.vspace.common.constants.SettingDbConstants
import com.lg.vspace.common.db.GameConfigDB
import com.lg.vspace.common.db.GameConfigDbProvider
import com.lg.vspace.common.entity.GameConfigEntity

/**
 * The game config store (authority com.lg.vspace.provider.GameConfigProvider), shared by this app
 * and its games: insert writes a game's row (upsert by gameId), query reads rows of the game_config
 * table, with the switches as 1/0.
 */
class GameConfigProvider : ContentProvider() {
    /**
     * Opened on first use, so onCreate stays cheap. context!! throws a NullPointerException if the
     * provider has no context yet.
     */
    private val db: GameConfigDB by lazy { GameConfigDbProvider.instance.getDb(context!!) }

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // Without values or without a game id, nothing is written and the caller gets null.
        // Missing strings become "". A switch is on only when its value reads as Boolean true, so
        // an absent or null switch is stored as off.
        val entity = GameConfigEntity(
            values?.getAsString(SettingDbConstants.KEY_DB_GAME_ID) ?: return null,
            values.getAsString(SettingDbConstants.KEY_DB_GAME_NAME) ?: "",
            values.getAsString(SettingDbConstants.KEY_DB_GAME_ICON) ?: "",
            values.getAsString(SettingDbConstants.KEY_DB_GAME_PKG_NAME) ?: "",
            values.getAsString(SettingDbConstants.KEY_DB_GAME_ARCHIVE_CONFIG_URL) ?: "",
            values.getAsBoolean(SettingDbConstants.KEY_DB_GAME_SPEED_STATUS) == true,
            values.getAsBoolean(SettingDbConstants.KEY_DB_GAME_GOOGLE_STATUS) == true,
            values.getAsBoolean(SettingDbConstants.KEY_DB_GAME_PRIVACY_PROTECTION) == true
        )
        db.gameConfigDao().insert(entity)
        // Observers of this uri are told only after the DAO write returns, so a re-query sees the
        // new row.
        context!!.contentResolver.notifyChange(uri, null)
        // For game id g1, the result is the given uri with /g1 appended.
        return Uri.withAppendedPath(uri, entity.gameId)
    }

    /**
     * The uri is not looked at: every query reads game_config. A null projection selects all
     * columns, and selection and its args pass through as given.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                       selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
        db.openHelper.readableDatabase.query(SupportSQLiteQueryBuilder.builder("game_config")
            .columns(projection).selection(selection, selectionArgs).orderBy(sortOrder).create())

    override fun getType(uri: Uri): String? = null

    /**
     * Always 0, so changes have to be made through insert.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
}
