package com.lg.vspace;

@d.m.e_2(d.m.h.a_2.class)
@d.m.g.a_2(topLevelClass = App.class)
@d.m.i.e_2
public interface AppInjector {
  /**
   * DaggerAppComponent implements this with an empty body. AppBase.onCreate calls it on every
   * application start.
   */
  void inject(App app);
}
