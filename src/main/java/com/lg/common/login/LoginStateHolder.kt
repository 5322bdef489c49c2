package com.lg.common.login

import android.os.Handler
import android.os.Looper

/** Holds the one listener told when the signed-in session expires. */
class LoginStateHolder private constructor() {
    private var expiredListener: (() -> Unit)? = null

    fun addExpiredListener(listener: () -> Unit) {
        expiredListener = listener
    }

    fun removeExpiredListener() {
        expiredListener = null
    }

    /** The session expired (from any thread): the listener runs on the main thread. */
    fun notifyExpired() {
        Handler(Looper.getMainLooper()).post { expiredListener?.invoke() }
    }

    companion object {
        @JvmField
        val instance = LoginStateHolder()
    }
}
