package com.lg.common.k;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

/**
 * A handler for showing toasts; on API 25 it uses {@link ToastCompat} with a short duration.
 */
@Metadata(mv = {1, 7, 1}, k = 1, d1 = {"\0,\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0018\0 \r2\u00020\u0001:\u0001\rB\u0005\u00a2\u0006\u0002\u0010\u0002J\u001e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nJ\u001e\u0010\u000b\u001a\u00020\f2\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n\u00a8\u0006\u000e"}, d2 = {"Lcom/lg/common/toast/ToastHandler;", "", "()V", "getToastInstance", "Landroid/widget/Toast;", "context", "Landroid/content/Context;", "message", "", "length", "", "showToast", "", "Companion", "commons_release"}, xi = 48)
public final class ToastHandler {
    @NotNull
    public final Toast makeToast(@NotNull Context context, @NotNull String message, int length) {
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastCompat compatToast = ToastCompat.makeText(
                    context,
                    message,
                    Toast.LENGTH_SHORT);

            return compatToast;
        } else {
            Toast toast = Toast.makeText(context, message, length);
            return toast;
        }
    }

    public final void showToast(@NotNull Context context, @NotNull String message, int length) {
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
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

    @Metadata(mv = {1, 7, 1}, k = 1, d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R!\u0010\u0003\u001a\u00020\u00048FX\u0087\u0084\u0002\u00a2\u0006\u0012\n\u0004\b\b\u0010\t\u0012\u0004\b\u0005\u0010\u0002\u001a\u0004\b\u0006\u0010\u0007\u00a8\u0006\n"}, d2 = {"Lcom/lg/common/toast/ToastHandler$Companion;", "", "()V", "INSTANCE", "Lcom/lg/common/toast/ToastHandler;", "getINSTANCE$annotations", "getINSTANCE", "()Lcom/lg/common/toast/ToastHandler;", "INSTANCE$delegate", "Lkotlin/Lazy;", "commons_release"}, xi = 48)
    public static final class ToastHandlerCompanion {
        private ToastHandlerCompanion() {
        }

        @NotNull
        public final ToastHandler getInstance() {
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
