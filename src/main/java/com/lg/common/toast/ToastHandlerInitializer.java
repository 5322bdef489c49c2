/*
 * Zero-argument function that builds a new ToastHandler each time it is invoked; ToastHandler's
 * Lazy calls it once to create its shared instance.
 */
package com.lg.common.toast;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class ToastHandlerInitializer extends Lambda<ToastHandler> implements Function0<ToastHandler> {
    public static final ToastHandlerInitializer INSTANCE = new ToastHandlerInitializer();

    @NotNull
    @Override
    public final ToastHandler invoke() {
        return new ToastHandler();
    }

    ToastHandlerInitializer() {
        super(0);
    }
}
