/*
 * Looks up the session user through SessionHelper with VirtualCore's context on each intercepted
 * request, so signing in or out changes the very next request without rebuilding the client.
 */
package com.lg.login.network;

import com.lg.cloud.utils.SessionHelper;
import com.lg.login.Constants;
import com.lg.login.db.AuthorizeEntity;
import com.lody.virtual.client.core.VirtualCore;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Sends the signed-in user's token (header Constants.KEY_TOKEN) with each request; none when signed out. */
public final class GlobalParamInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        AuthorizeEntity user = SessionHelper.instance.queryUserInfo(VirtualCore.get().getContext());
        if (user == null) {
            return chain.proceed(request);
        }
        // header() replaces any value the caller already set under that name instead of adding a
        // second one.
        return chain.proceed(request.newBuilder().header(Constants.KEY_TOKEN, user.getToken()).build());
    }
}
