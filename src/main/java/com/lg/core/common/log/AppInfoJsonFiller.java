package com.lg.core.common.log;

import com.lg.core.common.meta.MetaJsonBuilder;
import com.lg.core.util.JsonObjectBuilder;

import i.d3.x.l0;
import i.d3.x.n0;
import i.i0;
import i.l2;

import java.util.Iterator;

import m.b.a.d_2;

import org.json.JSONObject;

@i0(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001*\u00020\u0002H\n\u00a2\u0006\u0002\b\u0003", d2 = {"<anonymous>",
        "", "Lcom/lg/core/common/JsonObjectBuilder;", "invoke"}, k = 3, mv = {1, 7, 1}, xi = 48)
final class AppInfoJsonFiller extends n0 implements i.d3.w.l_2 {
    public static final AppInfoJsonFiller INSTANCE = new AppInfoJsonFiller();

    AppInfoJsonFiller() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((JsonObjectBuilder) obj);
        return l2.a;
    }

    public final void invoke(@d_2 JsonObjectBuilder jsonObjectBuilder) {
        try {
            l0.p(jsonObjectBuilder, "$this$null");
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
