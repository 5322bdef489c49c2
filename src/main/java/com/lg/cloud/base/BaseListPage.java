/*
 * Base for list screens that show paged data from a BaseListViewModel in a RecyclerView inside a
 * pull-to-refresh layout. The view model, adapter and status pager are created lazily on first
 * access; subclasses supply the first two through initViewModel and initAdapter. initView wires up
 * the list and the refresh header and footer, initData observes the view model's list and
 * load-state LiveData, and initEvent starts the first load. Pull-to-refresh and load-more both
 * call loadData, true for a fresh load and false for the next page, and each resulting load state
 * updates the footer, the refresh layout and the status page.
 */
package com.lg.cloud.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lg.cloud.databinding.LayoutListBinding;
import com.lg.cloud.view.ListRefreshHeader;
import com.lg.cloud.view.StatusPager;
import com.lg.common.paging.ListAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class BaseListPage<T> extends BasePage<LayoutListBinding>
{
    @NotNull
    private final Lazy viewModelLazy;
    @NotNull
    private final Lazy adapterLazy;
    @NotNull
    private final Lazy statusPagerLazy;

    public BaseListPage(@NotNull Context context) {
        super(context);
        viewModelLazy = LazyKt.lazy(() -> initViewModel());
        adapterLazy = LazyKt.lazy(() -> initAdapter());
        // On first access the status pager wraps the binding's RecyclerView and is set up with the
        // empty and error page layouts that showEmpty and showError use below.
        statusPagerLazy = LazyKt.lazy(() -> {
            StatusPager.Companion companion = StatusPager.Companion;
            RecyclerView recyclerView = getMBinding().recyclerView;
            return companion.with(recyclerView).setEmptyLayout(com.lg.cloud.R.layout.layout_empty_page)
                    .setErrorLayout(com.lg.cloud.R.layout.layout_error_page).build();
        });
    }

    private final ListAdapter<T> getMAdapter() {
        return (ListAdapter<T>)adapterLazy.getValue();
    }

    private final StatusPager getMStatusPager() {
        return (StatusPager)statusPagerLazy.getValue();
    }

    private final BaseListViewModel<T> getMViewModel() {
        return (BaseListViewModel<T>)viewModelLazy.getValue();
    }

    /**
     * Static accessors let the observer lambdas reach the private lazy getters; each call resolves
     * the lazy value, creating it if needed.
     */
    public static final ListAdapter access$getMAdapter(final BaseListPage $this) {
        return $this.getMAdapter();
    }

    public static final StatusPager access$getMStatusPager(final BaseListPage $this) {
        return $this.getMStatusPager();
    }

    private static final void dispatchListChange(final Function1 callback, final Object value) {
        callback.invoke(value);
    }

    private static final void dispatchLoadState(final Function1 callback, final Object value) {
        callback.invoke(value);
    }

    private static final void onRefresh(final BaseListPage page, final RefreshLayout it) {
        page.getMViewModel().loadData(true);
    }

    private static final void onLoadMore(final BaseListPage page, final RefreshLayout it) {
        page.getMViewModel().loadData(false);
    }

    @NotNull
    @Override
    public LayoutListBinding getBinding(@NotNull final LayoutInflater layoutInflater) {
        return LayoutListBinding.inflate(layoutInflater);
    }

    @NotNull
    public abstract ListAdapter<T> initAdapter();

    @Override
    protected void initData() {
        final LiveData<List<T>> listLiveData = this.getMViewModel().getListLiveData();
        // Each emitted list replaces the adapter's contents through submitList.
        final Function1 onListChange = list -> {
            ListAdapter adapter = BaseListPage.access$getMAdapter(this);
            adapter.submitList((List) list);
            return Unit.INSTANCE;
        };
        // Observers are tied to this page as lifecycle owner, so LiveData delivers updates only
        // while that lifecycle is active.
        listLiveData.observe(this, value -> dispatchListChange(onListChange, value));
        final LiveData<LoadState> loadStateLiveData = this.getMViewModel().getLoadStateLiveData();
        // Updates the refresh layout, list footer and status page for each load state
        final Function1 onLoadStateChange = value -> {
            LoadState state = (LoadState) value;
            if (state instanceof LoadState.Loading) {
                // Only a refresh load scrolls to the top and sets the footer to LOADING; a
                // load-more Loading state changes nothing here.
                if (((LoadState.Loading) state).isRefresh()) {
                    this.getMBinding().recyclerView.scrollToPosition(0);
                    BaseListPage.access$getMAdapter(this).updateFooterStatus(ListAdapter.FooterStatus.LOADING);
                }
            } else if (state instanceof LoadState.Success) {
                BaseListPage.access$getMStatusPager(this).showContent();
                this.getMBinding().refreshLayout.finishRefresh();
                // When isEnd is set, further load-more is stopped and the footer is marked
                // REACH_THE_END; otherwise the load-more is closed as successful.
                if (((LoadState.Success) state).isEnd()) {
                    this.getMBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                    BaseListPage.access$getMAdapter(this).updateFooterStatus(ListAdapter.FooterStatus.REACH_THE_END);
                } else {
                    this.getMBinding().refreshLayout.finishLoadMore(true);
                }
            } else if (state instanceof LoadState.Empty) {
                // Empty and Error both close the refresh, disable load-more, show their status
                // page and pass its ViewHelper to the matching hook for subclasses.
                this.getMBinding().refreshLayout.finishRefresh();
                this.getMBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                this.onShowEmptyView(BaseListPage.access$getMStatusPager(this).showEmpty());
            } else if (state instanceof LoadState.Error) {
                this.getMBinding().refreshLayout.finishRefresh();
                this.getMBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                this.onShowErrorView(BaseListPage.access$getMStatusPager(this).showError());
            }
            return Unit.INSTANCE;
        };
        loadStateLiveData.observe(this, value -> dispatchLoadState(onLoadStateChange, value));
    }

    @Override
    protected void initEvent() {
        // The header animation is shown, and the first load is requested directly with
        // loadData(true).
        this.getMBinding().refreshLayout.autoRefreshAnimationOnly();
        this.getMViewModel().loadData(true);
    }

    @Override
    protected void initView() {
        final ListRefreshFooter footer = new ListRefreshFooter(this.getMainBodyContext());
        this.getMBinding().recyclerView.setLayoutManager((RecyclerView.LayoutManager)new LinearLayoutManager(this.getContext()));
        // getMAdapter here creates the adapter through initAdapter if no earlier access did.
        this.getMBinding().recyclerView.setAdapter((RecyclerView.Adapter)this.getMAdapter());
        this.getMBinding().refreshLayout.setRefreshHeader(new ListRefreshHeader(this.getMainBodyContext()));
        this.getMBinding().refreshLayout.setRefreshFooter(footer);
        this.getMBinding().refreshLayout.setOnRefreshListener(it -> onRefresh(this, it));
        this.getMBinding().refreshLayout.setOnLoadMoreListener(it -> onLoadMore(this, it));
    }

    @NotNull
    public abstract BaseListViewModel<T> initViewModel();

    /**
     * Hooks for subclasses to fill in the empty or error view just shown; both do nothing by
     * default.
     */
    protected void onShowEmptyView(@NotNull final StatusPager.ViewHelper viewHelper) {
    }

    protected void onShowErrorView(@NotNull final StatusPager.ViewHelper viewHelper) {
    }
}
