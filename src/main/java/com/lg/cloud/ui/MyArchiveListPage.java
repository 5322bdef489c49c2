/*
 * List page for the My saves tab, backed by MyArchiveListViewModel and MyArchiveAdapter. On top of
 * the base setup, initData observes the upload-success flag of the running game's client; each
 * true value calls loadData(true) so a finished upload shows up. Instances come only from the
 * factory, which supplies the tab name.
 */
package com.lg.cloud.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lg.cloud.adapter.MyArchiveAdapter;
import com.lg.cloud.archive.ArchiveManagerViewModel;
import com.lg.cloud.archive.MyArchiveListViewModel;
import com.lg.cloud.base.BaseListPage;
import com.lg.cloud.base.BaseListViewModel;
import com.lg.cloud.helper.VArchiveManager;
import com.lg.common.paging.ListAdapter;
import com.lg.vspace.archive.data.ArchiveEntity;

/** The My saves tab: the user's saves of this game; an upload shows up at once. */
public final class MyArchiveListPage extends BaseListPage<ArchiveEntity> {
    public static final Companion factory = new Companion();

    private final String tabName;

    private MyArchiveListPage(Context context, String tabName) {
        super(context);
        this.tabName = tabName;
    }

    @NonNull
    @Override
    public BaseListViewModel<ArchiveEntity> initViewModel() {
        return getViewModelProvider().get(MyArchiveListViewModel.class);
    }

    @NonNull
    @Override
    public ListAdapter<ArchiveEntity> initAdapter() {
        return new MyArchiveAdapter(getViewModelProvider().get(MyArchiveListViewModel.class), tabName);
    }

    @Override
    protected void initData() {
        super.initData();
        ArchiveManagerViewModel client = VArchiveManager.instance.getClient();
        // With no client yet (no save config URL set), no upload observer is registered, so the
        // list still loads but is not reloaded after an upload.
        if (client != null) {
            client.getUploadSuccess().observe(this, uploaded -> {
                if (uploaded) {
                    // The view model is fetched from the provider again instead of being kept in a
                    // field. A false value is ignored.
                    initViewModel().loadData(true);
                }
            });
        }
    }

    public static final class Companion {
        private Companion() {
        }

        @NonNull
        public View create(@NonNull Context context, @NonNull String tabName) {
            return new MyArchiveListPage(context, tabName);
        }
    }
}
