package com.lg.cloud.ext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.content.ContextCompat;

import com.lg.cloud.R;

/** Drawables the cloud pages build in code. */
public final class DrawableExt {
    private DrawableExt() {
    }

    /** A check box (for a Checkable view): a filled theme-coloured circle when checked, a grey one when not. */
    public static Drawable checkboxDrawable(Context context) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, circle(context, ContextCompat.getColor(context, R.color.theme_font)));
        drawable.addState(new int[0], circle(context, ContextCompat.getColor(context, R.color.text_subtitleDesc)));
        return drawable;
    }

    private static Drawable circle(Context context, int color) {
        int size = Math.round(14 * context.getResources().getDisplayMetrics().density);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        circle.setSize(size, size);
        return circle;
    }
}
