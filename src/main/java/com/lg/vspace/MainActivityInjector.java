package com.lg.vspace;

@d.m.e_2(d.m.f.i.a_2.class)
@d.m.g.a_2(topLevelClass = MainActivity.class)
@d.m.i.e_2
public interface MainActivityInjector {
  /**
   * ActivityCImpl implements this with an empty body. Hilt_MainActivity.injectActivity calls it at
   * most once per activity.
   */
  void inject(MainActivity mainActivity);
}
