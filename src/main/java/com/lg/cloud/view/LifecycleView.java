/*
 * A FrameLayout that acts as its own lifecycle owner and view model store owner, so view models
 * can be scoped to a view. Attaching to a window moves the lifecycle to CREATED, visibility
 * changes move it between STARTED and CREATED, and detaching sends ON_DESTROY. An observer added
 * in the constructor clears the view model store on destroy, which drops every view model obtained
 * through getViewModel or the provider.
 */
package com.lg.cloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LifecycleView extends FrameLayout implements ViewModelStoreOwner, LifecycleOwner, DefaultLifecycleObserver {

    /**
     * Declared before the provider so that it is already assigned when the provider's constructor
     * reads it through getViewModelStore.
     */
    @NotNull
    private final ViewModelStore viewModelStore = new ViewModelStore();

    /**
     * Lookups through this provider return the same instance for each view model class until the
     * store is cleared.
     */
    @NotNull
    private final ViewModelProvider viewModelProvider = new ViewModelProvider(this);

    /**
     * Holds the current lifecycle state, which is driven by the window and visibility callbacks
     * below.
     */
    @NotNull
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);


    @JvmOverloads
    public LifecycleView(@NotNull Context context) {
        this(context, null);
    }
    @JvmOverloads
    public LifecycleView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    @JvmOverloads
    public LifecycleView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registers the view itself as an observer, and each of its callbacks below only delegates
        // to the interface default.
        lifecycleRegistry.addObserver(this);

        // Clears the view model store once the lifecycle is destroyed
        lifecycleRegistry.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NotNull LifecycleOwner owner) {
                // Throws for a null owner before the store is cleared.
                Intrinsics.checkNotNullParameter(owner, "owner");
                LifecycleView.this.getViewModelStore().clear();
            }

            @Override
            public void onCreate(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onCreate(owner);
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onPause(owner);
            }

            @Override
            public void onResume(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onResume(owner);
            }

            @Override
            public void onStart(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStart(owner);
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStop(owner);
            }
        });
    }

    @Override
    @NotNull
    public Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    /**
     * Returns a lazy holder, and the provider is consulted only when its value is first read,
     * after which later reads return the cached instance. Two calls with the same class give
     * separate holders that resolve to the same view model, because the provider keys by class.
     */
    public final <T extends ViewModel> Lazy<T> getViewModel(final Class<T> modelClass) {
        // Obtains the view model from this view's provider on first access
        final class ViewModelInitializer extends Lambda<T> implements Function0<T> {
            ViewModelInitializer() {
                super(0);
            }

            @Override
            @NotNull
            public final T invoke() {
                ViewModelProvider viewModelProvider = LifecycleView.this.getViewModelProvider();
                return viewModelProvider.get(modelClass);
            }
        }
        return LazyKt.lazy(new ViewModelInitializer());
    }

    @NotNull
    public final ViewModelProvider getViewModelProvider() {
        return this.viewModelProvider;
    }

    @Override
    @NotNull
    public ViewModelStore getViewModelStore() {
        return this.viewModelStore;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching to a window moves the lifecycle from INITIALIZED to CREATED.
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The anonymous observer's onDestroy callback, added in the constructor, clears the view
        // model store.
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    @Override
    protected void onVisibilityChanged(@NotNull View changedView, int visibility) {
        Intrinsics.checkNotNullParameter(changedView, "changedView");
        super.onVisibilityChanged(changedView, visibility);
        // VISIBLE sends ON_START, while INVISIBLE and GONE both send ON_STOP, which brings a
        // started lifecycle back to CREATED. The visibility tested is that of changedView, which
        // may be an ancestor rather than this view.
        if (visibility == View.VISIBLE) {
            this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        } else {
            this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }
}
