package com.lg.core.base;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Metadata(
        d1 = {"\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\b&\u0018\u00002\u00020\u0001B\u000f\u0012\b\b\u0001\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\b\u0010\u0005\u001a\u00020\u0003H\u0016J\b\u0010\u0006\u001a\u00020\u0007H\u0016J\b\u0010\b\u001a\u00020\tH\u0016J\u000e\u0010\n\u001a\u00020\u00002\u0006\u0010\u000b\u001a\u00020\f\u00a8\u0006\r"},
        d2 = {"Lcom/lg/core/base/BaseFragment;", "Landroidx/fragment/app/Fragment;", "contentLayoutId", "", "(I)V", "getActivityExitAnimation", "getBusinessId", "", "onBackPressed", "", "with", "bundle", "Landroid/os/Bundle;", "core_release"},
        k = 1,
        mv = {1, 7, 1},
        xi = 48
)
public abstract class BaseFragment extends Fragment {
   public BaseFragment(@LayoutRes int contentLayoutId) {
      super(contentLayoutId);
   }

   @NotNull
   public String getBusinessId() {
      return "";
   }

   public int getActivityExitAnimation() {
      return 0;
   }

   public boolean onBackPressed() {
      return false;
   }

   @NotNull
   public final BaseFragment with(@NotNull Bundle bundle) {
      Intrinsics.checkNotNullParameter(bundle, "bundle");
      this.setArguments(bundle);
      return this;
   }
}
