/*
 * Entry point the activity component implements, letting Hilt_MainActivity.injectActivity cast
 * that component and inject MainActivity.
 */
package com.lg.vspace;

@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = MainActivity.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface MainActivityInjector {
  void inject(MainActivity mainActivity);
}
