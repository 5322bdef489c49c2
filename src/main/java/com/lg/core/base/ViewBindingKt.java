package com.lg.core.base;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

@Metadata(
        d1 = {"\0*\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u001a6\u0010\0\u001a\b\u0012\u0004\u0012\u0002H\u00020\u0001\"\b\b\0\u0010\u0002*\u00020\u0003*\u00020\u00042\u0014\b\u0004\u0010\u0005\u001a\u000e\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u0002H\u00020\u0006H\u0086\b\u00f8\u0001\0\u001a.\u0010\0\u001a\b\u0012\u0004\u0012\u0002H\u00020\b\"\b\b\0\u0010\u0002*\u00020\u0003*\u00020\t2\u0012\u0010\n\u001a\u000e\u0012\u0004\u0012\u00020\u000b\u0012\u0004\u0012\u0002H\u00020\u0006\u0082\u0002\u0007\n\u0005\b\u009920\u0001\u00a8\u0006\f"},
        d2 = {"viewBinding", "Lkotlin/Lazy;", "T", "Landroidx/viewbinding/ViewBinding;", "Landroidx/appcompat/app/AppCompatActivity;", "bindingInflater", "Lkotlin/Function1;", "Landroid/view/LayoutInflater;", "Lcom/lg/core/base/FragmentViewBindingDelegate;", "Landroidx/fragment/app/Fragment;", "viewBindingFactory", "Landroid/view/View;", "core_release"},
        k = 2,
        mv = {1, 7, 1},
        xi = 48
)
public final class ViewBindingKt {
   @NotNull
   public static final <T extends ViewBinding> FragmentViewBindingDelegate<T> fragmentViewBinding(@NotNull Fragment fragment, @NotNull Function1<? super View, ? extends T> viewBindingFactory) {
      Intrinsics.checkNotNullParameter(fragment, "<this>");
      Intrinsics.checkNotNullParameter(viewBindingFactory, "viewBindingFactory");
      return (FragmentViewBindingDelegate)(new FragmentViewBindingDelegate(fragment, viewBindingFactory));
   }

   @NotNull
   public static final <T extends ViewBinding> Lazy<T> activityViewBinding(@NotNull final AppCompatActivity activity, @NotNull final Function1<? super LayoutInflater, ? extends T> bindingInflater) {
      Intrinsics.checkNotNullParameter(activity, "<this>");
      Intrinsics.checkNotNullParameter(bindingInflater, "bindingInflater");

      @Metadata(
              d1 = {"\0\f\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u0002H\u0001\"\b\b\0\u0010\u0001*\u00020\u0002H\n\u00a2\u0006\u0004\b\u0003\u0010\u0004"},
              d2 = {"<anonymous>", "T", "Landroidx/viewbinding/ViewBinding;", "invoke", "()Landroidx/viewbinding/ViewBinding;"},
              k = 3,
              mv = {1, 7, 1},
              xi = 176
      )
      final class ViewBindingInitializer extends Lambda<T> implements Function0<T> {
         final Function1<? super LayoutInflater, ? extends T> bindingInflater;
         final AppCompatActivity activity;

         @NotNull
         @Override
         public final T invoke() {
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
            return bindingInflater.invoke(layoutInflater);
         }

         ViewBindingInitializer(Function1<? super LayoutInflater, ? extends T> bindingInflater, AppCompatActivity activity) {
            super(0);
            this.bindingInflater = bindingInflater;
            this.activity = activity;
         }
      }

      return LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewBindingInitializer(bindingInflater, activity));
   }
}
