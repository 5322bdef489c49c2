/*
 * OkHttp interceptor that resends a request whose call threw, and reports a 401 on a request
 * carrying a "token" header as an expired token. intercept counts these rounds against
 * mMaxRetryCount, which the no-argument constructor sets to 2.
 */
package com.lg.login.network;

import android.text.TextUtils;

import com.lg.login.LoginManager;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

public final class OkHttpRetryInterceptor
implements Interceptor {

	@NotNull
	private static final String TOKEN_EXPIRED_MESSAGE = "Token has expired";
	@NotNull
	public static final Companion Companion;
	private final int mMaxRetryCount;

	/**
	 * Yields null instead of throwing, so intercept can tell a failed call from an HTTP error.
	 */
	private final Response doRequest(Interceptor.Chain chain, Request request) {
		Response response = null;
		try {
			response = chain.proceed(request);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	@NotNull
	@Override
	public Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
		Request request = chain.request();
		Response response = this.doRequest(chain, request);
		String token = chain.request().header("token");
		String url = request.url().toString();
		int retryCount = 0;
		// URLs containing "refresh" are left out so that a failing refresh call does not trigger
		// itself.
		while (response == null || token != null && response.code() == 401 && !StringsKt.contains(url, "refresh", false)) {
			++retryCount;
			// Stops retrying for "/logout" and for a users:validate request with a non-empty
			// "retry" header; the current response, or the IOException below if it is null, is the
			// result.
			if (retryCount > this.mMaxRetryCount
					|| StringsKt.contains(url, "users:validate", false) && !TextUtils.isEmpty(request.header("retry"))
					|| StringsKt.contains(url, "/logout", false)) {
				break;
			}
			if (response != null) {
				response.close();
			}
			// LoginManager is told the token expired, and the replacement response keeps code 401,
			// so the loop repeats until a break condition holds.
			if (response != null) {
				LoginManager.INSTANCE.onTokenExpired();
				response = response.newBuilder().body(ResponseBody.Companion.create(TOKEN_EXPIRED_MESSAGE, MediaType.Companion.get("application/json"))).build();
				continue;
			}
			// Example with the default count 2: one first attempt plus two resends, then the
			// IOException below if every call threw.
			response = this.doRequest(chain, request);
		}
		if (response != null) return response;
		throw new IOException("OkHttpRetryInterceptor response is null");
	}

	public OkHttpRetryInterceptor(int maxRetryCount) {
		this.mMaxRetryCount = maxRetryCount;
	}

	// Falls back to two retries when bit 0 of the mask marks the count as defaulted.
	public OkHttpRetryInterceptor(int maxRetryCount, int mask, DefaultConstructorMarker marker) {
		this((mask & 1) != 0 ? 2 : maxRetryCount);
	}

	public OkHttpRetryInterceptor() {
		this(0, 1, null);
	}

	static {
		Companion = new Companion(null);
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

}
