package com.lg.core.common.log;

import com.lg.core.util.JsonObjectBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

final class CrashMessageBlock extends Lambda implements kotlin.jvm.functions.Function1 {
    final String errorMsg;

    CrashMessageBlock(String errorMsg) {
        super(1);
        this.errorMsg = errorMsg;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((JsonObjectBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull JsonObjectBuilder jsonObjectBuilder) {
        Intrinsics.checkNotNullParameter(jsonObjectBuilder, "$this$logCwCrash");
        jsonObjectBuilder.put("crash_message", UncaughtCrashHandler.substringErrorMessageOf(UncaughtCrashHandler.INSTANCE, this.errorMsg));
    }
}
