package com.lg.cloud.base;

import kotlin.Metadata;

@Metadata(d1 = "\0.\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\b&\u0018\0*\b\b\0\u0010\u0001*\u00020\u00022\u00020\u0003B\r\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0015\u0010\u0013\u001a\u00028\u00002\u0006\u0010\u0014\u001a\u00020\u0010H&\u00a2\u0006\u0002\u0010\u0015J\b\u0010\u0016\u001a\u00020\u0017H\u0014J\b\u0010\u0018\u001a\u00020\u0017H\u0014J\b\u0010\u0019\u001a\u00020\u0017H\u0014J\u0010\u0010\u001a\u001a\u00020\u00172\u0006\u0010\u001b\u001a\u00020\u001cH\u0016R\u001b\u0010\u0007\u001a\u00028\08DX\u0084\u0084\u0002\u00a2\u0006\f\n\u0004\b\n\u0010\u000b\u001a\u0004\b\b\u0010\tR\u0014\u0010\f\u001a\u00020\u0005X\u0084\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000eR\u0014\u0010\u000f\u001a\u00020\u0010X\u0084\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u0012\u00a8\u0006\u001d", d2 = {"Lcom/lg/cloud/base/BasePage;", "T", "Landroidx/viewbinding/ViewBinding;", "Lcom/lg/cloud/view/LifecycleView;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "mBinding", "getMBinding", "()Landroidx/viewbinding/ViewBinding;", "mBinding$delegate", "Lkotlin/Lazy;", "mainBodyContext", "getMainBodyContext", "()Landroid/content/Context;", "mainBodyLayoutInflater", "Landroid/view/LayoutInflater;", "getMainBodyLayoutInflater", "()Landroid/view/LayoutInflater;", "getBinding", "layoutInflater", "(Landroid/view/LayoutInflater;)Landroidx/viewbinding/ViewBinding;", "initData", "", "initEvent", "initView", "onCreate", "owner", "Landroidx/lifecycle/LifecycleOwner;", "cloud_release"}, k = 1, mv = {1, 7, 1}, xi = 48)
public abstract class BasePage<T extends androidx.viewbinding.ViewBinding> extends com.lg.cloud.view.LifecycleView {
    @org.jetbrains.annotations.NotNull()
    private final android.content.Context mainBodyContext;
    @org.jetbrains.annotations.NotNull()
    private final android.view.LayoutInflater mainBodyLayoutInflater;
    @org.jetbrains.annotations.NotNull()
    private final kotlin.Lazy mBinding$delegate;
    
    @org.jetbrains.annotations.NotNull()
    public abstract T getBinding(@org.jetbrains.annotations.NotNull()
    android.view.LayoutInflater layoutInflater);
    
    public BasePage(@org.jetbrains.annotations.NotNull()
    android.content.Context context) {
        super(context, null, 0);
        mainBodyContext = java.util.Objects.requireNonNull(com.lody.virtual.client.e.l_2.i().d0());
        mainBodyLayoutInflater = com.lg.common.util.DensityUtils.getLayoutInflater(mainBodyContext);
        // 绑定对象延迟到首次访问时创建
        mBinding$delegate = kotlin.LazyKt.lazy(() -> getBinding(getMainBodyLayoutInflater()));
    }
    
    @org.jetbrains.annotations.NotNull()
    protected final android.content.Context getMainBodyContext() {
        return mainBodyContext;
    }
    
    @org.jetbrains.annotations.NotNull()
    protected final android.view.LayoutInflater getMainBodyLayoutInflater() {
        return mainBodyLayoutInflater;
    }
    
    @org.jetbrains.annotations.NotNull()
    protected final T getMBinding() {
        return (T) mBinding$delegate.getValue();
    }
    
    protected void initView() {
    }
    
    protected void initData() {
    }
    
    protected void initEvent() {
    }
    
    @java.lang.Override()
    public void onCreate(@org.jetbrains.annotations.NotNull()
    androidx.lifecycle.LifecycleOwner owner) {
        super.onCreate(owner);
        addView(getMBinding().getRoot());
        initView();
        initData();
        initEvent();
    }
}
