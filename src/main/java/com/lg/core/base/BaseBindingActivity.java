package com.lg.core.base;

import androidx.viewbinding.ViewBinding;


import org.jetbrains.annotations.NotNull;

public abstract class BaseBindingActivity<VB extends ViewBinding> extends BaseActivity {
   /** The content view is set here, so a subclass's onInit and onPostInit find their views. */
   @Override
   protected void onInit() {
      super.onInit();
      this.setContentView(this.createBinding().getRoot());
   }

   @NotNull
   protected abstract VB createBinding();

}
