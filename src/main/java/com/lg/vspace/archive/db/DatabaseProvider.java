package com.lg.vspace.archive.db;

import android.content.Context;

import com.lody.virtual.client.e.l_2;

import i.d3.w.a_2;
import i.d3.x.l0;
import i.d3.x.n0;
import i.i0;

import m.b.a.d_2;

// Initializer of the lazily created database instance.
@i0(d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>", "Lcom/lg/vspace/archive/db/VGameDatabase;", "invoke"}, k = 3, mv = {1, 7, 1}, xi = 48)
final class DatabaseProvider extends n0<VGameDatabase> implements a_2<VGameDatabase> {
    public static final DatabaseProvider INSTANCE = new DatabaseProvider();

    DatabaseProvider() {
        super(0);
    }

    @Override
    @d_2
    public final VGameDatabase invoke() {
        VGameDatabase.Companion companion = VGameDatabase.COMPANION;
        Context context = l_2.i().s();
        l0.o(context, "get().context");
        return VGameDatabase.Companion.create(companion, context);
    }
}
