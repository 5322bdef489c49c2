package com.lg.cloud.base;

import android.content.Context;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.lg.cloud.R;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;

/**
 * The footer a list pulls up to load more: one progress bar, like ListRefreshHeader. The end of the
 * list is told by the list's own footer row (ListAdapter), so this one takes "no more data" as is.
 */
public final class ListRefreshFooter extends RefreshFooterWrapper {
    public ListRefreshFooter(Context context) {
        super(createBar(context));
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return true;
    }

    private static ProgressBar createBar(Context context) {
        ProgressBar bar = new ProgressBar(context);
        bar.setIndeterminateDrawable(ContextCompat.getDrawable(context, R.drawable.shape_list_loading));
        return bar;
    }
}
