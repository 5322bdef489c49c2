package com.lg.core.common.log;

import com.lg.core.util.JsonObjectBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

final class EmptyCrashLogBlock extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final EmptyCrashLogBlock INSTANCE = new EmptyCrashLogBlock();

    EmptyCrashLogBlock() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((JsonObjectBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull JsonObjectBuilder jsonObjectBuilder) {
        Intrinsics.checkNotNullParameter(jsonObjectBuilder, "$this$logCwCrash");
    }
}
