package com.lg.common.h;

import android.content.Context;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(mv = {1, 7, 1}, k = 1, d1 = {"\u0000,\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002¢\u0006\u0002\u0010\u0002J\u0016\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\u0003\u001a\u00020\u0004J\u0006\u0010\t\u001a\u00020\u0006J\u0006\u0010\n\u001a\u00020\u0006J\u001e\u0010\u000b\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u000fR\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e¢\u0006\u0002\n\u0000¨\u0006\u0010"}, d2 = {"Lcom/lg/common/ads/AdManager;", "", "()V", "loader", "Lcom/lg/common/ads/IAdLoader;", "init", "", "context", "Landroid/content/Context;", "onDestroy", "onResume", "startAd", "adLoadParams", "Lcom/lg/common/ads/AdLoadParams;", "listener", "Lcom/lg/common/ads/LoadAdListener;", "commons_release"}, xi = 48)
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
