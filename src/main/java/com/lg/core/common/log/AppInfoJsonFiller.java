package com.lg.core.common.log;

import com.lg.core.common.meta.MetaJsonBuilder;
import com.lg.core.util.JsonObjectBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

import org.json.JSONObject;

final class AppInfoJsonFiller extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final AppInfoJsonFiller INSTANCE = new AppInfoJsonFiller();

    AppInfoJsonFiller() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((JsonObjectBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull JsonObjectBuilder jsonObjectBuilder) {
        try {
            Intrinsics.checkNotNullParameter(jsonObjectBuilder, "$this$null");
            JSONObject json = MetaJsonBuilder.Companion.buildJson();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next().toString();
                jsonObjectBuilder.put(key, json.getString(key));
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows a checked exception (such as JSONException) without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
