/*
 * Base fragment built from a layout resource, with overridable defaults for a business id, exit
 * animation and back handling.
 */
package com.lg.core.base;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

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

   /**
    * Sets the bundle as arguments and returns this fragment, so creation and arguments fit in one
    * expression.
    */
   @NotNull
   public final BaseFragment with(@NotNull Bundle bundle) {
      Intrinsics.checkNotNullParameter(bundle, "bundle");
      this.setArguments(bundle);
      return this;
   }
}
