package com.lg.vspace

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import androidx.room.Room
import com.lg.login.Constants
import com.lg.login.db.AuthorizeDB
import com.lg.login.db.AuthorizeEntity

/**
 * The user signed in through the partner app (authority com.lg.vspace.AuthorizationProvider), kept
 * in authorize.db: the partner inserts the user it signed in (Constants.KEY_USER_ID, KEY_TOKEN,
 * KEY_USER_NAME, KEY_USER_AVATAR), which replaces any earlier one; query answers that one row under
 * the same names (none when signed out); delete signs out. Each change is notified on the Uri.
 */
class AuthorizationProvider : ContentProvider() {
    // in-process calls run on the caller's thread, the main thread included
    private val db by lazy {
        Room.databaseBuilder(context!!, AuthorizeDB::class.java, Constants.KEY_AUTHORIZE_DB_NAME).allowMainThreadQueries().build()
    }

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val user = AuthorizeEntity(
            values?.getAsString(Constants.KEY_USER_ID) ?: return null,
            values.getAsString(Constants.KEY_TOKEN) ?: return null,
            values.getAsString(Constants.KEY_USER_NAME) ?: "",
            values.getAsString(Constants.KEY_USER_AVATAR) ?: ""
        )
        db.runInTransaction {
            db.authorizeDao().deleteAll()
            db.authorizeDao().insert(user)
        }
        context!!.contentResolver.notifyChange(uri, null)
        return uri
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                       selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val cursor = MatrixCursor(arrayOf(Constants.KEY_USER_ID, Constants.KEY_TOKEN, Constants.KEY_USER_NAME, Constants.KEY_USER_AVATAR))
        db.authorizeDao().getAuthorizeEntity()?.let { cursor.addRow(arrayOf(it.userId, it.token, it.userName, it.userAvatar)) }
        return cursor
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val count = db.authorizeDao().deleteAll()
        if (count > 0) context!!.contentResolver.notifyChange(uri, null)
        return count
    }

    override fun getType(uri: Uri): String? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
