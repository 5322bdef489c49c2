/*
 * List page for the Hot tab, showing the game's shared saves through HotArchiveListViewModel and
 * HotArchiveAdapter. Pages are created only through the factory's create, which passes the tab
 * name on to the adapter.
 */
package com.lg.cloud.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lg.cloud.adapter.HotArchiveAdapter;
import com.lg.cloud.archive.HotArchiveListViewModel;
import com.lg.cloud.base.BaseListPage;
import com.lg.cloud.base.BaseListViewModel;
import com.lg.common.paging.ListAdapter;
import com.lg.vspace.archive.data.Archive;

/** The Hot tab: the game's shared saves, searched and sorted. */
public final class HotArchiveListPage extends BaseListPage<Archive> {
    public static final Companion factory = new Companion();

    private final String tabName;

    private HotArchiveListPage(Context context, String tabName) {
        super(context);
        this.tabName = tabName;
    }

    @NonNull
    @Override
    public BaseListViewModel<Archive> initViewModel() {
        return getViewModelProvider().get(HotArchiveListViewModel.class);
    }

    @NonNull
    @Override
    public ListAdapter<Archive> initAdapter() {
        // Asks the page's provider for the same view model class as initViewModel, and passes the
        // tab name on to the rows.
        return new HotArchiveAdapter(getViewModelProvider().get(HotArchiveListViewModel.class), tabName);
    }

    public static final class Companion {
        private Companion() {
        }

        @NonNull
        public View create(@NonNull Context context, @NonNull String tabName) {
            return new HotArchiveListPage(context, tabName);
        }
    }
}
