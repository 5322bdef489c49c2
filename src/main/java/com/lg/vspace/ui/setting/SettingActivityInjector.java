package com.lg.vspace.ui.setting;

@dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = SettingActivity.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface SettingActivityInjector {
  /**
   * ActivityCImpl implements this with an empty body. Hilt_SettingActivity.injectActivity calls it at
   * most once per activity.
   */
  void inject(SettingActivity settingActivity);
}
