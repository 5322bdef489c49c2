package com.lg.vspace.ui.shell;

@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = CommonActivity.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface CommonActivityInjector {
  /**
   * ActivityCImpl implements this with an empty body. Hilt_CommonActivity.injectActivity calls it at
   * most once per activity.
   */
  void inject(CommonActivity commonActivity);
}
