/*
 * Supplies RetrofitManager's settings: a base URL from a system property with a fixed fallback,
 * and an OkHttp builder with 10 s connect and 30 s read timeouts. It returns null for both the
 * Gson and the RxJava factory, so the manager's defaults apply, and init does nothing.
 */
package com.lg.vspace.networking;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

/**
 * Implementation of NetworkProvider.
 *
 */
public final class NetworkProviderImpl implements NetworkProvider {

    @NotNull
    public static final Companion Companion = new Companion(null);

    @Override
    public void init(@NotNull Context context) {
        NetworkProvider.DefaultImpls.init(this, context);
    }

    @Nullable
    @Override
    public RxJava2CallAdapterFactory provideRxJava2CallAdapterFactory() {
        // Null here means RetrofitManager uses RxJava2CallAdapterFactory.create().
        return NetworkProvider.DefaultImpls.provideRxJava2CallAdapterFactory(this);
    }

    @Nullable
    @Override
    public OkHttpClient.Builder provideOkHttpClient() {
        // Returns a fresh builder on every call, so RetrofitManager's per-service adjustments in
        // createService never carry over to later services.
        return new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS);
    }

    @Nullable
    @Override
    public GsonConverterFactory provideGsonConvertFactory() {
        return NetworkProvider.DefaultImpls.provideGsonConvertFactory(this);
    }

    @NotNull
    @Override
    public String provideBaseUrl() {
        // The setting "vspace.base_url" points the app at another server.
        return System.getProperty("vspace.base_url", "https://app-api.example");
    }

    public static final class Companion {
        @NotNull
        public final NetworkProviderImpl initialize() {
            // Builds a new instance on each call; nothing is cached.
            return new NetworkProviderImpl();
        }
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
