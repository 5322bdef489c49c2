/*
 * Static helpers for views: dp to pixels, colour and string lookups through AppHolder.application,
 * inflaters, visibility toggles and Glide image loads. The colour and string lookups need
 * AppHolder.application to be set first.
 */
package com.lg.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.lg.common.app.AppHolder;

/** Sizes, resources, inflaters, visibility and image loading for views. */
public final class DensityUtils {
    private DensityUtils() {
    }

    /**
     * Uses the system Resources' density, so no context is needed; e.g. 10 dp at density 2.5 is 25
     * px.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Resolved against the application context, not against an activity's theme.
     */
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppHolder.application, colorRes);
    }

    public static String getString(int stringRes) {
        return AppHolder.application.getString(stringRes);
    }

    public static LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }

    public static LayoutInflater getLayoutInflater(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext());
    }

    /** Shown when visible is true, else gone. */
    public static void updateVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Gone when gone is true, else shown. */
    public static void goneIf(View view, boolean gone) {
        // Inverts the flag and delegates, so hiding always means GONE, never INVISIBLE.
        updateVisibility(view, !gone);
    }

    public static void loadImage(ImageView imageView, String url) {
        // Glide.with(view) ties the request to the lifecycle of the page that holds the view.
        Glide.with(imageView).load(url).into(imageView);
    }
}
