/*
 * Supplies a pull-to-refresh header whose content is a single indeterminate progress bar drawn
 * with the list loading drawable. The bar is built in a static helper because it must exist before
 * the super constructor call.
 */
package com.lg.cloud.view;

import android.content.Context;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.lg.cloud.R;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ListRefreshHeader extends RefreshHeaderWrapper {

    public ListRefreshHeader(@NotNull Context context) {
        super(createBar(context));
    }

    private static ProgressBar createBar(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ProgressBar bar = new ProgressBar(context);
        bar.setIndeterminateDrawable(ContextCompat.getDrawable(context, R.drawable.shape_list_loading));
        return bar;
    }

}
