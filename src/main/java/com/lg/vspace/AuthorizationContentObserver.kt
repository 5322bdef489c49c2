package com.lg.vspace

import android.database.ContentObserver
import android.os.Handler

/** Tells the listener (on the handler's thread) of each change to the signed-in user (AuthorizationProvider). */
class AuthorizationContentObserver(handler: Handler, private val listener: () -> Unit) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        listener()
    }
}
