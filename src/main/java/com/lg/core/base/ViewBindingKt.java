/*
 * Kotlin-style helpers that create view bindings: one wraps a fragment and a View-to-binding
 * factory in a delegate, the other returns a lazy value that inflates an activity's binding on
 * first access through the activity's layout inflater.
 */
package com.lg.core.base;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ViewBindingKt {
   @NotNull
   public static final <T extends ViewBinding> FragmentViewBindingDelegate<T> fragmentViewBinding(@NotNull Fragment fragment, @NotNull Function1<? super View, ? extends T> viewBindingFactory) {
      Intrinsics.checkNotNullParameter(fragment, "<this>");
      Intrinsics.checkNotNullParameter(viewBindingFactory, "viewBindingFactory");
      return (FragmentViewBindingDelegate)(new FragmentViewBindingDelegate(fragment, viewBindingFactory));
   }

   /**
    * Nothing is inflated here; the returned Lazy calls bindingInflater once, on the first read of
    * its value, so read it only once the activity has its window, such as in onCreate.
    */
   @NotNull
   public static final <T extends ViewBinding> Lazy<T> activityViewBinding(@NotNull final AppCompatActivity activity, @NotNull final Function1<? super LayoutInflater, ? extends T> bindingInflater) {
      Intrinsics.checkNotNullParameter(activity, "<this>");
      Intrinsics.checkNotNullParameter(bindingInflater, "bindingInflater");

      // Captures the inflater function and the activity so the Lazy can build the binding later.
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
            // Arity 0 matches Function0, since the initializer takes no arguments.
            super(0);
            this.bindingInflater = bindingInflater;
            this.activity = activity;
         }
      }

      // NONE skips locking, so the first read must not race with another thread; use from the main
      // thread fits this.
      return LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewBindingInitializer(bindingInflater, activity));
   }
}
