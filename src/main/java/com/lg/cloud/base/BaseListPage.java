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
import i.i0;
import i.l2;

import java.util.List;

import m.b.a.d_2;

@i0(d1 = "\0H\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0002\b&\u0018\0*\u0004\b\0\u0010\u00012\b\u0012\u0004\u0012\u00020\u00030\u0002B\r\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0010\u0010\u0017\u001a\u00020\u00032\u0006\u0010\u0018\u001a\u00020\u0019H\u0016J\u000e\u0010\u001a\u001a\b\u0012\u0004\u0012\u00028\u00000\bH&J\b\u0010\u001b\u001a\u00020\u001cH\u0014J\b\u0010\u001d\u001a\u00020\u001cH\u0014J\b\u0010\u001e\u001a\u00020\u001cH\u0014J\u000e\u0010\u001f\u001a\b\u0012\u0004\u0012\u00028\u00000\u0013H&J\u0010\u0010 \u001a\u00020\u001c2\u0006\u0010!\u001a\u00020\"H\u0014J\u0010\u0010#\u001a\u00020\u001c2\u0006\u0010!\u001a\u00020\"H\u0014R!\u0010\u0007\u001a\b\u0012\u0004\u0012\u00028\u00000\b8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000b\u0010\f\u001a\u0004\b\t\u0010\nR\u001b\u0010\r\u001a\u00020\u000e8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0011\u0010\f\u001a\u0004\b\u000f\u0010\u0010R!\u0010\u0012\u001a\b\u0012\u0004\u0012\u00028\u00000\u00138BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0016\u0010\f\u001a\u0004\b\u0014\u0010\u0015\u00a8\u0006$", d2 = {"Lcom/lg/cloud/base/BaseListPage;", "T", "Lcom/lg/cloud/base/BasePage;", "Lcom/lg/cloud/databinding/LayoutListBinding;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "mAdapter", "Lcom/lg/common/paging/ListAdapter;", "getMAdapter", "()Lcom/lg/common/paging/ListAdapter;", "mAdapter$delegate", "Lkotlin/Lazy;", "mStatusPager", "Lcom/lg/cloud/view/StatusPager;", "getMStatusPager", "()Lcom/lg/cloud/view/StatusPager;", "mStatusPager$delegate", "mViewModel", "Lcom/lg/cloud/base/BaseListViewModel;", "getMViewModel", "()Lcom/lg/cloud/base/BaseListViewModel;", "mViewModel$delegate", "getBinding", "layoutInflater", "Landroid/view/LayoutInflater;", "initAdapter", "initData", "", "initEvent", "initView", "initViewModel", "onShowEmptyView", "statusPager", "Lcom/lg/cloud/view/StatusPager$ViewHelper;", "onShowErrorView", "cloud_release"}, k = 1, mv = {1, 7, 1}, xi = 48)
public abstract class BaseListPage<T> extends BasePage<LayoutListBinding>
{
    @d_2
    private final d0 viewModelLazy;
    @d_2
    private final d0 adapterLazy;
    @d_2
    private final d0 statusPagerLazy;

    public BaseListPage(@d_2 Context context) {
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

    private static final void dispatchListChange(final i.d3.w.l_2 callback, final Object value) {
        callback.invoke(value);
    }

    private static final void dispatchLoadState(final i.d3.w.l_2 callback, final Object value) {
        callback.invoke(value);
    }

    private static final void onRefresh(final BaseListPage this$0, final f_2 it) {
        BaseListViewModel.load$default(this$0.getMViewModel(), false, 1, null);
    }

    private static final void onLoadMore(final BaseListPage this$0, final f_2 it) {
        this$0.getMViewModel().load(false);
    }

    @d_2
    @Override
    public LayoutListBinding getBinding(@d_2 final LayoutInflater layoutInflater) {
        return LayoutListBinding.inflate(layoutInflater);
    }

    @d_2
    public abstract ListAdapter<T> initAdapter();

    @Override
    protected void initData() {
        final LiveData<List<T>> listLiveData = this.getMViewModel().getListLiveData();
        final i.d3.w.l_2 onListChange = list -> {
            ListAdapter adapter = BaseListPage.access$getMAdapter(this);
            adapter.submitList((List) list);
            return l2.a;
        };
        listLiveData.observe(this, value -> dispatchListChange(onListChange, value));
        final LiveData<LoadState> loadStateLiveData = this.getMViewModel().getLoadStateLiveData();
        // Updates the refresh layout, list footer and status page for each load state
        final i.d3.w.l_2 onLoadStateChange = value -> {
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
            return l2.a;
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

    @d_2
    public abstract BaseListViewModel<T> initViewModel();

    protected void onShowEmptyView(@d_2 final StatusPager.ViewHelper viewHelper) {
    }

    protected void onShowErrorView(@d_2 final StatusPager.ViewHelper viewHelper) {
    }
}
