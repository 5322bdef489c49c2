package com.lg.core.base;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
        d1 = {"\0\u001e\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\b&\u0018\0*\b\b\0\u0010\u0001*\u00020\u00022\u00020\u0003B\u0005\u00a2\u0006\u0002\u0010\u0004J\u0012\u0010\b\u001a\u00020\t2\b\u0010\n\u001a\u0004\u0018\u00010\u000bH\u0014R\u0012\u0010\u0005\u001a\u00028\0X\u00a4\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0006\u0010\u0007\u00a8\u0006\f"},
        d2 = {"Lcom/lg/core/base/BaseBindingActivity;", "VB", "Landroidx/viewbinding/ViewBinding;", "Lcom/lg/core/base/BaseActivity;", "()V", "viewBinding", "getViewBinding", "()Landroidx/viewbinding/ViewBinding;", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "core_release"},
        k = 1,
        mv = {1, 7, 1},
        xi = 48
)
public abstract class BaseBindingActivity<VB extends ViewBinding> extends BaseActivity {
   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(this.createBinding().getRoot());
   }

   @NotNull
   protected abstract VB createBinding();

}
