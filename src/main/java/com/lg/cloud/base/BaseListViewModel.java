package com.lg.cloud.base;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Metadata;

@Metadata(d1 = "\0h\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010 \n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010!\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\u0003\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\b&\u0018\0*\u0004\b\0\u0010\u00012\u00020\u00022\b\u0012\u0004\u0012\u0002H\u00010\u0003B\u0005\u00a2\u0006\u0002\u0010\u0004J\u0016\u0010\u0013\u001a\u00020\u00142\f\u0010\u0015\u001a\b\u0012\u0004\u0012\u00028\u00000\u0007H\u0004J\u001c\u0010\u0016\u001a\b\u0012\u0004\u0012\u00028\u00000\u00072\f\u0010\u0015\u001a\b\u0012\u0004\u0012\u00028\u00000\u0007H\u0014J\u000e\u0010\u0017\u001a\b\u0012\u0004\u0012\u00028\u00000\u0018H\u0004J\u0012\u0010\u0019\u001a\u00020\u00142\b\b\u0002\u0010\u001a\u001a\u00020\u001bH\u0016J\u0010\u0010\u001c\u001a\u00020\u00142\u0006\u0010\u001d\u001a\u00020\u001eH\u0016J\u001e\u0010\u001f\u001a\u00020\u00142\f\u0010\u0015\u001a\b\u0012\u0004\u0012\u00028\u00000\u00072\u0006\u0010 \u001a\u00020\u0012H\u0016J\u0016\u0010!\u001a\u00020\u00142\f\u0010\u0015\u001a\b\u0012\u0004\u0012\u00028\u00000\u0007H\u0016J\u001e\u0010\"\u001a\u0010\u0012\n\u0012\b\u0012\u0004\u0012\u00028\u00000\u0007\u0018\u00010#2\u0006\u0010$\u001a\u00020%H\u0016J\u001e\u0010&\u001a\u0010\u0012\n\u0012\b\u0012\u0004\u0012\u00028\u00000\u0007\u0018\u00010'2\u0006\u0010$\u001a\u00020%H\u0016J\u0010\u0010(\u001a\u00020\u00142\u0006\u0010)\u001a\u00020\nH\u0014R\u001a\u0010\u0005\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00028\u00000\u00070\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\b\u001a\b\u0012\u0004\u0012\u00020\n0\tX\u0082\u0004\u00a2\u0006\u0002\n\0R\u001d\u0010\u000b\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00028\u00000\u00070\f\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000eR\u0017\u0010\u000f\u001a\b\u0012\u0004\u0012\u00020\n0\f\u00a2\u0006\b\n\0\u001a\u0004\b\u0010\u0010\u000eR\u000e\u0010\u0011\u001a\u00020\u0012X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006*", d2 = {"Lcom/lg/cloud/base/BaseListViewModel;", "T", "Landroidx/lifecycle/ViewModel;", "Lcom/lg/cloud/base/OnDataObservable;", "()V", "_listLiveData", "Landroidx/lifecycle/MediatorLiveData;", "", "_loadStateLiveData", "Landroidx/lifecycle/MutableLiveData;", "Lcom/lg/cloud/base/LoadState;", "listLiveData", "Landroidx/lifecycle/LiveData;", "getListLiveData", "()Landroidx/lifecycle/LiveData;", "loadStateLiveData", "getLoadStateLiveData", "mParams", "Lcom/lg/cloud/base/LoadParams;", "addList", "", "list", "filterData", "getList", "", "loadData", "isRefresh", "", "loadError", "exception", "", "loadSuccess", "params", "postList", "provideDataObservable", "Lio/reactivex/Observable;", "page", "", "provideDataSingle", "Lio/reactivex/Single;", "setLoadState", "loadState", "cloud_release"}, k = 1, mv = {1, 7, 1}, xi = 48)
public abstract class BaseListViewModel<T extends java.lang.Object> extends androidx.lifecycle.ViewModel implements com.lg.cloud.base.OnDataObservable<T> {
    @org.jetbrains.annotations.NotNull()
    private final androidx.lifecycle.MutableLiveData<com.lg.cloud.base.LoadState> _loadStateLiveData = new androidx.lifecycle.MutableLiveData<>();
    @org.jetbrains.annotations.NotNull()
    private final androidx.lifecycle.LiveData<com.lg.cloud.base.LoadState> loadStateLiveData = _loadStateLiveData;
    @org.jetbrains.annotations.NotNull()
    private final androidx.lifecycle.MediatorLiveData<java.util.List<T>> _listLiveData = new androidx.lifecycle.MediatorLiveData<>();
    @org.jetbrains.annotations.NotNull()
    private final androidx.lifecycle.LiveData<java.util.List<T>> listLiveData = _listLiveData;
    @org.jetbrains.annotations.NotNull()
    private com.lg.cloud.base.LoadParams mParams = com.lg.cloud.base.LoadParams.Companion.firstPage();
    
    public BaseListViewModel() {
        super();
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<com.lg.cloud.base.LoadState> getLoadStateLiveData() {
        return loadStateLiveData;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final androidx.lifecycle.LiveData<java.util.List<T>> getListLiveData() {
        return listLiveData;
    }
    
    protected final void addList(@org.jetbrains.annotations.NotNull()
    java.util.List<? extends T> list) {
        List<T> current = getList();
        current.addAll(list);
        postList(current);
    }
    
    @org.jetbrains.annotations.NotNull()
    protected final java.util.List<T> getList() {
        List<T> list = _listLiveData.getValue();
        if (list != null) {
            return new ArrayList<>(list);
        }
        return new ArrayList<>();
    }
    
    /**
     * 加载数据
     * @param isRefresh T:刷新 F:加载更多
     */
    public void loadData(boolean isRefresh) {
        com.lg.cloud.base.LoadParams params;
        if (isRefresh) {
            params = com.lg.cloud.base.LoadParams.Companion.firstPage();
        } else {
            params = mParams.nextPage();
        }
        mParams = params;
        setLoadState(new com.lg.cloud.base.LoadState.Loading(params.isRefresh()));
        io.reactivex.Observable<List<T>> observable = provideDataObservable(mParams.getPage());
        if (observable != null) {
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(this::filterData)
                    .subscribe(list -> loadSuccess(list, mParams), this::loadError);
            return;
        }
        io.reactivex.Single<List<T>> single = provideDataSingle(mParams.getPage());
        if (single != null) {
            single.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(this::filterData)
                    .subscribe(list -> loadSuccess(list, mParams), this::loadError);
            return;
        }
        loadError(new Exception("provideDataObservable and provideDataSingle can not be null at the same time"));
    }
    
    /**
     * 加载数据错误
     */
    public void loadError(@org.jetbrains.annotations.NotNull()
    java.lang.Throwable exception) {
        setLoadState(new com.lg.cloud.base.LoadState.Error(exception));
        exception.printStackTrace();
    }
    
    /**
     * 加载数据成功
     * @param list 列表数据
     * @param params 请求参数
     */
    public void loadSuccess(@org.jetbrains.annotations.NotNull()
    java.util.List<? extends T> list, @org.jetbrains.annotations.NotNull()
    com.lg.cloud.base.LoadParams params) {
        if (params.isRefresh()) {
            postList(list);
        } else {
            addList(list);
        }
        if (list.isEmpty() && params.isRefresh()) {
            setLoadState(com.lg.cloud.base.LoadState.Empty.INSTANCE);
            return;
        }
        boolean noMore = list.size() < params.getPageSize();
        setLoadState(new com.lg.cloud.base.LoadState.Success(noMore));
    }
    
    /**
     * 设置列表数据
     * @param list 列表数据
     */
    public void postList(@org.jetbrains.annotations.NotNull()
    java.util.List<? extends T> list) {
        _listLiveData.postValue((List<T>) list);
    }
    
    /**
     * 设置加载状态
     */
    protected void setLoadState(@org.jetbrains.annotations.NotNull()
    com.lg.cloud.base.LoadState loadState) {
        _loadStateLiveData.setValue(loadState);
    }
    
    /**
     * 实现数据加载接口，使用Observable模式，可用于网络请求
     * [provideDataObservable] 和 [provideDataSingle] 二选一
     */
    @org.jetbrains.annotations.Nullable()
    @java.lang.Override()
    public io.reactivex.Observable<java.util.List<T>> provideDataObservable(int page) {
        return null;
    }
    
    /**
     * 实现数据加载接口，使用Single模式，可用于网络请求
     * [provideDataObservable] 和 [provideDataSingle] 二选一
     */
    @org.jetbrains.annotations.Nullable()
    @java.lang.Override()
    public io.reactivex.Single<java.util.List<T>> provideDataSingle(int page) {
        return null;
    }
    
    /**
     * 数据过滤，可通过重写此方法添加自定义过滤逻辑
     */
    @org.jetbrains.annotations.NotNull()
    protected java.util.List<T> filterData(@org.jetbrains.annotations.NotNull()
    java.util.List<? extends T> list) {
        return (List<T>) list;
    }
}
