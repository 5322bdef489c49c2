package com.lg.core.base;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseBindingActivity<VB extends ViewBinding> extends BaseActivity {
   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(this.createBinding().getRoot());
   }

   @NotNull
   protected abstract VB createBinding();

}
