package com.lg.common.k;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

@Metadata(mv = {1, 7, 1}, k = 3, d1 = {"\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2 = {"<anonymous>", "Lcom/lg/common/toast/ToastHandler;", "invoke"}, xi = 48)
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
