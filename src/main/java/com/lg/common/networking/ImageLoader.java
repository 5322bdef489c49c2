package com.lg.common.networking;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/** The app's entry to Glide: its request managers are NetworkRequestManagers. */
public final class ImageLoader {
    private ImageLoader() {
    }

    @NonNull
    public static NetworkRequestManager with(@NonNull Context context) {
        return (NetworkRequestManager) Glide.with(context);
    }
}
