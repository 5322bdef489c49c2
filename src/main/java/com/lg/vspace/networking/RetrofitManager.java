/*
 * Builds Retrofit service proxies from one process-wide NetworkProvider. setNetworkProvider must
 * run before the first createService call, because createService and both lazy factory
 * initializers read the provider. Each createService call takes an OkHttp builder from the
 * provider, or one with fixed timeouts if it gets null. It lets the caller adjust the builder,
 * then combines it with the provider's base URL and the two lazily created factories. Those
 * factories are resolved once, on first use, and kept for the life of the process.
 */
package com.lg.vspace.networking;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

/**
 * Management object managing the general communication configuration to the server.
 */
public final class RetrofitManager {

    /**
     * The interface of retrofit converting JSON.
     */
    private final static Lazy<GsonConverterFactory> gsonConverterFactoryLazy = LazyKt.lazy(GsonConverterFactoryInitializer.INSTANCE);

    // Pluggable network provider (must be set before use)
    private static NetworkProvider networkProvider;

    /**
     * The interface of retrofit using RxJava2.
     */
    private final static Lazy<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryLazy = LazyKt.lazy(RxJava2CallAdapterFactoryInitializer.INSTANCE);

    private RetrofitManager() {
        // prevent external initialization
    }

    /**
     * Build a Retrofit service of the provided type.
     */
    @NotNull
    public final <T extends ApiService2> T createService(
        @NotNull Class<T> cls,
        @Nullable Function1<? super OkHttpClient.Builder, Unit> clientBuilder
    ) {
        // Precondition: setNetworkProvider has already run; with no provider set, the next call
        // throws NullPointerException.
        NetworkProvider provider = getNetworkProvider();

        OkHttpClient.Builder base = provider.provideOkHttpClient();
        // Matches the settings NetworkProviderImpl uses, so a null builder yields the same
        // connectTimeout and readTimeout values.
        if (base == null) {
            base = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS);
        }

        if (clientBuilder != null) {
            // The caller's hook works on the same builder before build(), so any interceptors or
            // timeouts it adds end up in this service's client.
            clientBuilder.invoke(base);
        }

        // A new OkHttpClient and Retrofit are built on every call; the base URL is read from the
        // provider each time, while both factories come from the cached lazies.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(provider.provideBaseUrl())
                .client(base.build())
                .addConverterFactory(getGsonConverterFactory())
                .addCallAdapterFactory(getRxJava2CallAdapterFactory())
                .build();

        return retrofit.create(cls);
    }


    private GsonConverterFactory getGsonConverterFactory() {
        // The first call fixes the factory for the process; LazyKt.lazy without a mode is
        // synchronized, so concurrent first calls still create only one.
        return gsonConverterFactoryLazy.getValue();
    }

    private RxJava2CallAdapterFactory getRxJava2CallAdapterFactory() {
        return rxJava2CallAdapterFactoryLazy.getValue();
    }

    private static NetworkProvider getNetworkProvider() {
        return networkProvider;
    }

    /**
     * Lazy initializer: uses the provider's factory when it returns one, otherwise
     * GsonConverterFactory.create(), and runs once, on the first getGsonConverterFactory call.
     */
    static final class GsonConverterFactoryInitializer extends Lambda<GsonConverterFactory> implements Function0<GsonConverterFactory> {
        public static final GsonConverterFactoryInitializer INSTANCE;

        @Override
        public final GsonConverterFactory invoke() {
            NetworkProvider provider = RetrofitManager.getNetworkProvider();
            GsonConverterFactory factory = provider.provideGsonConvertFactory();
            return factory != null ? factory : GsonConverterFactory.create();
        }


        GsonConverterFactoryInitializer() {
            super(0);
        }

        static {
            // One shared instance, handed to LazyKt.lazy when RetrofitManager's statics are
            // initialized.
            GsonConverterFactoryInitializer instance = new GsonConverterFactoryInitializer();
            INSTANCE = instance;
        }
    }

    /**
     * Same pattern as the Gson initializer: the provider's adapter factory if non-null, otherwise
     * RxJava2CallAdapterFactory.create().
     */
    static final class RxJava2CallAdapterFactoryInitializer extends Lambda<RxJava2CallAdapterFactory> implements Function0<RxJava2CallAdapterFactory> {
        public static final RxJava2CallAdapterFactoryInitializer  INSTANCE;

        public final RxJava2CallAdapterFactory invoke() {
            NetworkProvider provider = RetrofitManager.getNetworkProvider();
            RxJava2CallAdapterFactory factory = provider.provideRxJava2CallAdapterFactory();
            return factory != null ? factory : RxJava2CallAdapterFactory.create();
        }

        RxJava2CallAdapterFactoryInitializer() {
            super(0);
        }

        static {
            RxJava2CallAdapterFactoryInitializer instance = new RxJava2CallAdapterFactoryInitializer();
            INSTANCE = instance;
        }
    }


    /**
     * The only instance; all the state it uses is static, so every caller shares one provider and
     * one pair of factories.
     */
    public static final RetrofitManager INSTANCE = new RetrofitManager();

    /**
     * Set or replace the provider used for base URL and converters.
     */
    public final void setNetworkProvider(@NotNull NetworkProvider provider) {
        // A replacement changes the base URL and OkHttp builder for services built afterwards, but
        // not factories already created by the lazies.
        networkProvider = provider;
    }
}
