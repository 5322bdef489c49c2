package com.lg.cloud.utils

import android.content.Context
import android.net.Uri
import com.lg.login.Constants
import com.lg.login.db.AuthorizeEntity

/** Reads the user signed in through the partner app, from the AuthorizationProvider. */
object SessionHelper {
    @JvmField
    val instance = this

    /** The signed-in user, null when signed out. */
    fun queryUserInfo(context: Context): AuthorizeEntity? =
        context.contentResolver.query(Uri.parse(Constants.INSTANCE.uriAuthorizationString), null, null, null, null)?.use {
            if (!it.moveToFirst()) null else AuthorizeEntity(
                it.getString(it.getColumnIndexOrThrow(Constants.KEY_USER_ID)),
                it.getString(it.getColumnIndexOrThrow(Constants.KEY_TOKEN)),
                it.getString(it.getColumnIndexOrThrow(Constants.KEY_USER_NAME)),
                it.getString(it.getColumnIndexOrThrow(Constants.KEY_USER_AVATAR))
            )
        }
}
