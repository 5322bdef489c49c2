/*
 * Builds a dialog with no title and a transparent window whose content is a view binding made on
 * first use. onCreate sets that content and then calls initView and initEvent, so subclasses can
 * reach the bound views in both.
 */
package com.lg.cloud.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lg.common.utils.DensityUtils;
import com.lody.virtual.client.core.VirtualCore;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * A dialog of the cloud saves whose view is a binding, inflated with the engine's main body
 * context (which holds this app's layouts); subclasses set it up in initView and initEvent.
 */
public abstract class BaseDialog<VB extends ViewBinding> extends android.app.Dialog {
    private final Context mainBodyContext = VirtualCore.get().getMainBodyContext();
    /**
     * Lazy, so the abstract getBinding is not called while the constructor runs, and a subclass's
     * own fields are set by the time it is.
     */
    private final Lazy<VB> dialogBinding = LazyKt.lazy(() -> getBinding(DensityUtils.getLayoutInflater(mainBodyContext)));

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public abstract VB getBinding(@NonNull LayoutInflater layoutInflater);

    @NonNull
    public final VB getDialogBinding() {
        return dialogBinding.getValue();
    }

    @NonNull
    protected final Context getMainBodyContext() {
        return mainBodyContext;
    }

    protected void initView() {
    }

    protected void initEvent() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, hence this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            // Clears the window's default background so only the bound layout is drawn.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(getDialogBinding().getRoot());
        initView();
        initEvent();
    }
}
