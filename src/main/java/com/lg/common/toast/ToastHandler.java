/*
 * Builds or shows a Toast from a context, message and duration, using ToastCompat on API 25
 * (N_MR1) and the platform Toast on every other level. One instance is created lazily through a
 * Kotlin Lazy whose initializer is ToastHandlerInitializer, and getInstance, the companion and
 * getLazyInstance all read that same Lazy.
 */
package com.lg.common.toast;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

/**
 * A handler for showing toasts; on API 25 it uses {@link ToastCompat} with a short duration.
 */
public final class ToastHandler {
    @NotNull
    public final Toast makeToast(@NotNull Context context, @NotNull String message, int length) {
        // On API 25 the length argument is ignored and LENGTH_SHORT is always used, so a request
        // for LENGTH_LONG still shows as a short toast; showToast follows the same rule.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            return ToastCompat.makeText(
                    context,
                    message,
                    Toast.LENGTH_SHORT);
        } else {
            return Toast.makeText(context, message, length);
        }
    }

    public final void showToast(@NotNull Context context, @NotNull String message, int length) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastCompat.makeText(
                    context,
                    message,
                    Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(context, message, length).show();
        }
    }

    @NotNull
    public static final ToastHandler getInstance() {
        return companion.getInstance();
    }

    @NotNull
    public static final ToastHandlerCompanion companion = new ToastHandlerCompanion(null);
    @NotNull
    private static final Lazy<ToastHandler> lazyInstance = LazyKt.lazy(ToastHandlerInitializer.INSTANCE);

    public static final Lazy getLazyInstance() {
        return lazyInstance;
    }

    public static final class ToastHandlerCompanion {
        private ToastHandlerCompanion() {
        }

        @NotNull
        public final ToastHandler getInstance() {
            // The first getValue call runs ToastHandlerInitializer.invoke and later calls return
            // the same ToastHandler; the default lazy mode synchronizes, so concurrent first calls
            // still build only one.
            Lazy lazy = getLazyInstance();
            return (ToastHandler) lazy.getValue();
        }

        public ToastHandlerCompanion(DefaultConstructorMarker marker) {
            this();
        }

        @JvmStatic
        public static void noOp() {
        }
    }
}
