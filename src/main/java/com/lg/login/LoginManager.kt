package com.lg.login

import android.annotation.SuppressLint
import android.net.Uri
import com.lg.common.login.LoginStateHolder
import com.lg.login.network.ApiService
import com.lg.login.network.GlobalParamInterceptor
import com.lg.vspace.networking.RetrofitManager
import com.lody.virtual.client.core.VirtualCore
import io.reactivex.schedulers.Schedulers

/** The session of the user signed in through the partner app (kept by the AuthorizationProvider). */
object LoginManager {
    /** A signed-in call got 401 (on a network thread): the stored user goes, and the expired listeners hear of it. */
    fun onTokenExpired() {
        if (clearUser() > 0) {
            LoginStateHolder.instance.notifyExpired()
        }
    }

    /** Signs out at the server (POST /logout, with the token), then drops the stored user, whatever the reply. */
    @SuppressLint("CheckResult")
    fun logout() {
        RetrofitManager.INSTANCE.createService(ApiService::class.java) { it.addInterceptor(GlobalParamInterceptor()) }
            .logout()
            .subscribeOn(Schedulers.io())
            .subscribe({ clearUser() }, { clearUser() })
    }

    private fun clearUser(): Int = VirtualCore.get().context.contentResolver
        .delete(Uri.parse(Constants.INSTANCE.uriAuthorizationString), null, null)
}
