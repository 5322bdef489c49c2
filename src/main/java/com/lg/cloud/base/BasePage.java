package com.lg.cloud.base;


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
        mainBodyContext = java.util.Objects.requireNonNull(com.lody.virtual.client.core.VirtualCore.get().getMainBodyContext());
        mainBodyLayoutInflater = com.lg.common.utils.DensityUtils.getLayoutInflater(mainBodyContext);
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
