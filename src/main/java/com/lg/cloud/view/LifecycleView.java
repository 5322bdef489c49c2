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
import androidx.lifecycle.b0;
import androidx.lifecycle.j_2;
import androidx.lifecycle.z0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A view that is its own lifecycle owner and view model store owner. Its lifecycle events come
 * from window attach/detach and visibility, not from a host screen.
 */
public class LifecycleView extends FrameLayout implements ViewModelStoreOwner, LifecycleOwner, j_2 {

    @NotNull
    private final z0 viewModelStore = new z0();

    @NotNull
    private final ViewModelProvider viewModelProvider = new ViewModelProvider(this);

    @NotNull
    private final b0 lifecycleRegistry = new b0(this);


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
        lifecycleRegistry.a(this);

        // Clears the view model store once the lifecycle is destroyed
        lifecycleRegistry.a(new j_2() {
            @Override
            public void b(@NotNull LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                LifecycleView.this.getViewModelStore().a();
            }

            @Override
            public void a(LifecycleOwner owner) {
                androidx.lifecycle.i_2.e(this, owner);
            }

            @Override
            public void c(LifecycleOwner owner) {
                androidx.lifecycle.i_2.c(this, owner);
            }

            @Override
            public void d(LifecycleOwner owner) {
                androidx.lifecycle.i_2.f(this, owner);
            }

            @Override
            public void e(LifecycleOwner owner) {
                androidx.lifecycle.i_2.d(this, owner);
            }

            @Override
            public void g(LifecycleOwner owner) {
                androidx.lifecycle.i_2.a(this, owner);
            }
        });
    }

    @Override
    @NotNull
    public Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    /**
     * The provider is not asked until the returned Lazy is first read. Later reads reuse that
     * first result.
     */
    public final <T extends ViewModel> Lazy<T> getViewModel() {
        Intrinsics.needClassReification();
        // Obtains the view model from this view's provider on first access
        final class ViewModelInitializer extends Lambda<T> implements Function0<T> {
            ViewModelInitializer() {
                super(0);
            }

            @Override
            @NotNull
            public final T invoke() {
                ViewModelProvider viewModelProvider = LifecycleView.this.getViewModelProvider();
                Intrinsics.reifiedOperationMarker(4, "T");
                return (T) viewModelProvider.get(ViewModel.class);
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
    public z0 getViewModelStore() {
        return this.viewModelStore;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach and detach can repeat for the same instance, so ON_CREATE and ON_DESTROY can be
        // sent more than once.
        this.lifecycleRegistry.j(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The anonymous observer's b callback, added in the constructor, clears the view model
        // store.
        this.lifecycleRegistry.j(Lifecycle.Event.ON_DESTROY);
    }

    @Override
    protected void onVisibilityChanged(@NotNull View changedView, int visibility) {
        Intrinsics.checkNotNullParameter(changedView, "changedView");
        super.onVisibilityChanged(changedView, visibility);
        // Any value other than VISIBLE, whether INVISIBLE or GONE, sends ON_STOP. Calls also
        // arrive when an ancestor's visibility changes, not only this view's.
        if (visibility == View.VISIBLE) {
            this.lifecycleRegistry.j(Lifecycle.Event.ON_START);
        } else {
            this.lifecycleRegistry.j(Lifecycle.Event.ON_STOP);
        }
    }

    @Override
    public void a(LifecycleOwner owner) {
        androidx.lifecycle.i_2.e(this, owner);
    }

    @Override
    public void b(LifecycleOwner owner) {
        androidx.lifecycle.i_2.b(this, owner);
    }

    @Override
    public void c(LifecycleOwner owner) {
        androidx.lifecycle.i_2.c(this, owner);
    }

    @Override
    public void d(LifecycleOwner owner) {
        androidx.lifecycle.i_2.f(this, owner);
    }

    @Override
    public void e(LifecycleOwner owner) {
        androidx.lifecycle.i_2.d(this, owner);
    }

    @Override
    public void g(LifecycleOwner owner) {
        androidx.lifecycle.i_2.a(this, owner);
    }
}
