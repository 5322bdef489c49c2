package com.lg.core.common.log;

import com.lg.core.util.JsonObjectBuilder;

import i.d3.x.l0;
import i.d3.x.n0;
import i.i0;
import i.l2;

import m.b.a.d_2;

@i0(d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001*\u00020\u0002H\n\u00a2\u0006\u0002\b\u0003", d2 = {"<anonymous>",
        "", "Lcom/lg/core/common/JsonObjectBuilder;", "invoke"}, k = 3, mv = {1, 7, 1}, xi = 48)
final class GameInactiveLogBlock extends n0 implements i.d3.w.l_2 {
    public static final GameInactiveLogBlock INSTANCE = new GameInactiveLogBlock();

    GameInactiveLogBlock() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((JsonObjectBuilder) obj);
        return l2.a;
    }

    public final void invoke(@d_2 JsonObjectBuilder jsonObjectBuilder) {
        l0.p(jsonObjectBuilder, "$this$log");
        jsonObjectBuilder.put("event", "game_inactive");
    }
}
