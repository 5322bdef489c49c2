/*
 * Owns the application-level component manager and injects App during onCreate, before
 * Application.onCreate runs.
 */
package com.lg.vspace;

import android.app.Application;

abstract class AppBase extends Application implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * The supplier defers building the singleton component until the manager asks for it. It hands
   * this Application to the component through ApplicationContextModule.
   */
  private final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
        @Override
        public Object get() {
          return DaggerAppComponent.builder()
              .applicationContextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(AppBase.this))
              .build();
        }
      });

  @Override
  public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * App.onCreate reaches this through super.onCreate, so injection happens before App sets
   * instance or touches commonApp.
   */
  @Override
  @androidx.annotation.CallSuper
  public void onCreate() {
    ((com.lg.vspace.AppInjector) generatedComponent()).inject((App) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    super.onCreate();
  }
}
