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
import com.scwang.smart.refresh.layout.a.f_2;

import i.d0;
import i.e0;
import kotlin.Unit;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class BaseListPage<T> extends BasePage<LayoutListBinding>
{
    @NotNull
    private final d0 viewModelLazy;
    @NotNull
    private final d0 adapterLazy;
    @NotNull
    private final d0 statusPagerLazy;

    public BaseListPage(@NotNull Context context) {
        super(context);
        viewModelLazy = e0.c(() -> initViewModel());
        adapterLazy = e0.c(() -> initAdapter());
        statusPagerLazy = e0.c(() -> {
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

    public static final ListAdapter access$getMAdapter(final BaseListPage $this) {
        return $this.getMAdapter();
    }

    public static final StatusPager access$getMStatusPager(final BaseListPage $this) {
        return $this.getMStatusPager();
    }

    private static final void dispatchListChange(final kotlin.jvm.functions.Function1 callback, final Object value) {
        callback.invoke(value);
    }

    private static final void dispatchLoadState(final kotlin.jvm.functions.Function1 callback, final Object value) {
        callback.invoke(value);
    }

    private static final void onRefresh(final BaseListPage this$0, final f_2 it) {
        BaseListViewModel.load$default(this$0.getMViewModel(), false, 1, null);
    }

    private static final void onLoadMore(final BaseListPage this$0, final f_2 it) {
        this$0.getMViewModel().load(false);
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
        final kotlin.jvm.functions.Function1 onListChange = list -> {
            ListAdapter adapter = BaseListPage.access$getMAdapter(this);
            adapter.submitList((List) list);
            return Unit.INSTANCE;
        };
        listLiveData.observe(this, value -> dispatchListChange(onListChange, value));
        final LiveData<LoadState> loadStateLiveData = this.getMViewModel().getLoadStateLiveData();
        // Updates the refresh layout, list footer and status page for each load state
        final kotlin.jvm.functions.Function1 onLoadStateChange = value -> {
            LoadState state = (LoadState) value;
            if (state instanceof LoadState.Loading) {
                if (((LoadState.Loading) state).isRefresh()) {
                    this.getMBinding().recyclerView.C1(0);
                    BaseListPage.access$getMAdapter(this).updateFooterStatus(ListAdapter.FooterStatus.LOADING);
                }
            } else if (state instanceof LoadState.Success) {
                BaseListPage.access$getMStatusPager(this).showContent();
                this.getMBinding().refreshLayout.M();
                if (((LoadState.Success) state).isEnd()) {
                    this.getMBinding().refreshLayout.x();
                    BaseListPage.access$getMAdapter(this).updateFooterStatus(ListAdapter.FooterStatus.REACH_THE_END);
                } else {
                    this.getMBinding().refreshLayout.o0(true);
                }
            } else if (state instanceof LoadState.Empty) {
                this.getMBinding().refreshLayout.M();
                this.getMBinding().refreshLayout.x();
                this.onShowEmptyView(BaseListPage.access$getMStatusPager(this).showEmpty());
            } else if (state instanceof LoadState.Error) {
                this.getMBinding().refreshLayout.M();
                this.getMBinding().refreshLayout.x();
                this.onShowErrorView(BaseListPage.access$getMStatusPager(this).showError());
            }
            return Unit.INSTANCE;
        };
        loadStateLiveData.observe(this, value -> dispatchLoadState(onLoadStateChange, value));
    }

    @Override
    protected void initEvent() {
        this.getMBinding().refreshLayout.h0();
        BaseListViewModel.load$default((BaseListViewModel)this.getMViewModel(), false, 1, null);
    }

    @Override
    protected void initView() {
        final ListRefreshFooter footer = new ListRefreshFooter(this.getMainBodyContext());
        this.getMBinding().recyclerView.setLayoutManager((RecyclerView.LayoutManager)new LinearLayoutManager(this.getContext()));
        this.getMBinding().recyclerView.setAdapter((RecyclerView.Adapter)this.getMAdapter());
        this.getMBinding().refreshLayout.V(new ListRefreshHeader(this.getMainBodyContext()));
        this.getMBinding().refreshLayout.w0(footer);
        this.getMBinding().refreshLayout.n(it -> onRefresh(this, it));
        this.getMBinding().refreshLayout.p0(it -> onLoadMore(this, it));
    }

    @NotNull
    public abstract BaseListViewModel<T> initViewModel();

    protected void onShowEmptyView(@NotNull final StatusPager.ViewHelper viewHelper) {
    }

    protected void onShowErrorView(@NotNull final StatusPager.ViewHelper viewHelper) {
    }
}
