package com.lg.vspace.networking;

import android.content.Context;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Interface representing information for communication to the server.
 *
 * @property provideBaseUrl provide base url of api.
 * @property provideRxJava2CallAdapterFactory provide RxJava2CallAdapterFactory.
 * @property provideGsonConvertFactory provide GsonConvertFactory.
 * @property provideOkHttpClient provide OkHttpClient.
 */
public interface NetworkProvider {
    /** Base API URL (must be non-null). */
    @NotNull
    String provideBaseUrl();

    /** Optional: custom Gson converter factory (defaults to GsonConverterFactory.create()). */
    @Nullable
    GsonConverterFactory provideGsonConvertFactory();

    /** Optional: OkHttp builder (defaults to standard with timeouts). */
    @Nullable
    OkHttpClient.Builder provideOkHttpClient();

    /** Optional: custom RxJava2 call adapter (defaults to standard). */
    @Nullable
    RxJava2CallAdapterFactory provideRxJava2CallAdapterFactory();
    /**
     * Implementations with nothing to set up can delegate to DefaultImpls.init, which does
     * nothing.
     */
    void init(@NotNull Context appContext);

    // Default implementations of the interface methods
    final class DefaultImpls {
        /**
         * Static holder only; every method takes the provider explicitly.
         */
        private DefaultImpls() {}
        /**
         * Default no-op implementations for NetworkProvider.
         * Mirrors Kotlin default interface methods.
         */
        public static void init(@NotNull NetworkProvider provider, @NotNull Context context) {
            // No-op by default

        }
        /**
         * Each null return here makes RetrofitManager fall back to its own default:
         * GsonConverterFactory.create(), RxJava2CallAdapterFactory.create(), or a new OkHttpClient
         * builder configured with connectTimeout(10 s) and readTimeout(30 s).
         */
        public static @Nullable RxJava2CallAdapterFactory provideRxJava2CallAdapterFactory(@NotNull NetworkProvider provider) {
            // No default
            return null;
        }

        public static @Nullable OkHttpClient.Builder provideOkHttpClient(@NotNull NetworkProvider provider) {
            // No default
            return null;
        }

        public static @Nullable GsonConverterFactory provideGsonConvertFactory(@NotNull NetworkProvider provider) {
            // No default
            return null;
        }

    }


}
