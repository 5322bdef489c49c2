/*
 * List page for the My downloads tab, using MyDownLoadListViewModel for data and MyDownloadAdapter
 * for rows. Unlike the adapters of the other two tabs, this adapter takes only the tab name, not
 * the view model. Pages are built through the factory's create with the tab name.
 */
package com.lg.cloud.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lg.cloud.adapter.MyDownloadAdapter;
import com.lg.cloud.archive.MyDownLoadListViewModel;
import com.lg.cloud.base.BaseListPage;
import com.lg.cloud.base.BaseListViewModel;
import com.lg.common.paging.ListAdapter;
import com.lg.vspace.archive.data.ArchiveEntity;

/** The My downloads tab: the saves the user downloaded, this device's unsynced downloads first. */
public final class MyDownloadListPage extends BaseListPage<ArchiveEntity> {
    public static final Companion factory = new Companion();

    private final String tabName;

    private MyDownloadListPage(Context context, String tabName) {
        super(context);
        this.tabName = tabName;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public BaseListViewModel<ArchiveEntity> initViewModel() {
        return getViewModelProvider().get(MyDownLoadListViewModel.class);
    }

    @NonNull
    @Override
    public ListAdapter<ArchiveEntity> initAdapter() {
        return new MyDownloadAdapter(tabName);
    }

    public static final class Companion {
        private Companion() {
        }

        @NonNull
        public View create(@NonNull Context context, @NonNull String tabName) {
            // The constructor is private, so this is the only way to build the page, and it
            // returns the page typed as a plain View.
            return new MyDownloadListPage(context, tabName);
        }
    }
}
