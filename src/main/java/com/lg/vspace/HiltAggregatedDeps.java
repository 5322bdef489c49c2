package com.lg.vspace;

import f.k_2;
import f.l_2;
import f.m_2;
import f.n_2;
import f.o;
import f.p;
import f.q;
import f.r;
import f.s;
import f.t;

/**
 * The class has no members, and this annotation is its only content. It names each class directly,
 * so renaming or removing any listed class breaks compilation here.
 */
@d.m.i.l.a_2(aggregatedDeps = {f.e_2.class, f.f_2.class, f.g_2.class, f.h_2.class, f.i_2.class, f.j_2.class, k_2.class,
        l_2.class, m_2.class, n_2.class, o.class, p.class, q.class, r.class, s.class, t.class, f.b_2.class, f.d_2.class,
        f.c_2.class, f.a_2.class}, defineComponentDeps = {d.m.l.a.b.a.a_2.class, d.m.l.a.b.a.b_2.class,
        d.m.l.a.b.a.c_2.class, d.m.l.a.b.a.d_2.class, d.m.l.a.b.a.e_2.class, d.m.l.a.b.a.f_2.class,
        d.m.l.a.b.a.g_2.class, d.m.l.a.b.a.h_2.class, d.m.l.a.b.a.i_2.class, d.m.l.a.b.a.j_2.class,
        d.m.l.a.b.a.k_2.class, d.m.l.a.b.a.l_2.class, d.m.l.a.b.a.m_2.class, d.m.l.a.b.a.n_2.class, d.m.l.a.b.a.o.class}, rootDeps = d.m.i.j.b.a_2.class)
class HiltAggregatedDeps extends Object {
}
