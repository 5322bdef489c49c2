package com.lg.vspace;

import android.app.Application;

abstract class AppBase extends Application implements d.m.i.d_2 {
  /**
   * The anonymous supplier builds a new DaggerAppComponent each time get() runs. AppBase.this
   * serves as the application context for it.
   */
  private final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.f_2() {
        @Override
        public Object get() {
          return DaggerAppComponent.builder()
              .applicationContextModule(new d.m.f.j.g.c_2(AppBase.this))
              .build();
        }
      });

  @Override
  public final dagger.hilt.android.internal.managers.d_2 d() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return d().k();
  }

  /**
   * The inject call precedes super.onCreate, so injection has already happened when the subclass's
   * code after its own super.onCreate() call runs.
   */
  @Override
  @androidx.annotation.i_2
  public void onCreate() {
    ((com.lg.vspace.AppInjector) generatedComponent()).inject((App) d.m.i.i_2.a(this));
    super.onCreate();
  }
}
