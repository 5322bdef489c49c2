package com.lg.login.network;

import android.text.TextUtils;

import com.lg.login.LoginManager;

import java.io.IOException;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 \f2\u00020\u0001:\u0001\fB\u000f\u0012\b\b\u0002\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u001a\u0010\u0005\u001a\u0004\u0018\u00010\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0002J\u0010\u0010\u000b\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\r"}, d2={"Lcom/lg/login/network/OkHttpRetryInterceptor;", "Lokhttp3/Interceptor;", "mMaxRetryCount", "", "(I)V", "doRequest", "Lokhttp3/Response;", "chain", "Lokhttp3/Interceptor$Chain;", "request", "Lokhttp3/Request;", "intercept", "Companion", "login_release"}, k=1, mv={1, 7, 1}, xi=48)
public final class OkHttpRetryInterceptor
implements Interceptor {

	@NotNull
	private static final String TOKEN_EXPIRED_MESSAGE = "Token has expired";
	@NotNull
	public static final Companion Companion;
	private final int mMaxRetryCount;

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
		while (response == null || token != null && response.code() == 401 && !StringsKt.contains(url, "refresh", false)) {
			++retryCount;
			if (retryCount > this.mMaxRetryCount
					|| StringsKt.contains(url, "users:validate", false) && !TextUtils.isEmpty(request.header("retry"))
					|| StringsKt.contains(url, "/logout", false)) {
				break;
			}
			if (response != null) {
				response.close();
			}
			if (response != null) {
				LoginManager.INSTANCE.onTokenExpired();
				response = response.newBuilder().body(ResponseBody.Companion.create("Token has expired", MediaType.Companion.c("application/json"))).build();
				continue;
			}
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

	@Metadata(d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005"}, d2={"Lcom/lg/login/network/OkHttpRetryInterceptor$Companion;", "", "()V", "TOKEN_EXPIRED_MESSAGE", "", "login_release"}, k=1, mv={1, 7, 1}, xi=48)
	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

}
