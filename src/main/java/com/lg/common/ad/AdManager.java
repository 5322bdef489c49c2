/*
 * Keeps one shared ad loader in a static field and forwards lifecycle calls and ad requests to it.
 * init must run first: until it stores a loader, onDestroy, onResume and startAd find null and
 * silently do nothing.
 */
package com.lg.common.ad;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdManager {
    @Nullable
    private static IAdLoader loader;
    @NotNull
    public static final AdManager INSTANCE = new AdManager();

    private AdManager() {
    }

    public final void init(@NotNull Context context, @NotNull IAdLoader loader) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(loader, "loader");
        // The loader is stored before its own init runs, so if that init throws, the loader stays
        // registered and later calls still reach it.
        AdManager.loader = loader;
        loader.init(context);
    }

    public final void onDestroy() {
        IAdLoader iAdLoader = loader;
        if (iAdLoader != null) {
            iAdLoader.destroy();
        }
    }

    public final void onResume() {
        IAdLoader iAdLoader = loader;
        if (iAdLoader != null) {
            iAdLoader.resume();
        }
    }

    public final void startAd(@NotNull Context context, @NotNull AdLoadParams adLoadParams, @NotNull LoadAdListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adLoadParams, "adLoadParams");
        Intrinsics.checkNotNullParameter(listener, "listener");
        IAdLoader iAdLoader = loader;
        if (iAdLoader != null) {
            iAdLoader.startAd(context, adLoadParams, listener);
        }
    }
}
