/*
 * Entry point the singleton component implements, so AppBase.onCreate can cast that component and
 * inject App.
 */
package com.lg.vspace;

@dagger.hilt.InstallIn(dagger.hilt.components.SingletonComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = App.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface AppInjector {
  void inject(App app);
}
