package com.lg.cloud.base;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;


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
    /** The load in flight: a newer load or the model's clearing disposes it. */
    @org.jetbrains.annotations.Nullable()
    private io.reactivex.disposables.Disposable mDisposable;
    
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
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        setLoadState(new com.lg.cloud.base.LoadState.Loading(params.isRefresh()));
        io.reactivex.Observable<List<T>> observable = provideDataObservable(mParams.getPage());
        if (observable != null) {
            mDisposable = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(this::filterData)
                    .subscribe(list -> loadSuccess(list, mParams), this::loadError);
            return;
        }
        io.reactivex.Single<List<T>> single = provideDataSingle(mParams.getPage());
        if (single != null) {
            mDisposable = single.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(this::filterData)
                    .subscribe(list -> loadSuccess(list, mParams), this::loadError);
            return;
        }
        loadError(new Exception("provideDataObservable and provideDataSingle can not be null at the same time"));
    }
    
    @Override
    protected void onCleared() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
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
