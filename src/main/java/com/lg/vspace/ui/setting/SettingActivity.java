/*
 * A Hilt entry point, wired through Hilt_SettingActivity, that shows the settings layout and puts
 * SettingsFragment in its settingFrament container.
 */
package com.lg.vspace.ui.setting;

import android.os.Bundle;

import com.lg.vspace.R;
import com.lg.vspace.binding.ActivitySettingBinding;
import com.lg.vspace.ui.setting.fragment.SettingsFragment;

/**
 * 设置
 */
@dagger.hilt.android.AndroidEntryPoint
public class SettingActivity extends Hilt_SettingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivitySettingBinding.inflate(getLayoutInflater()).getRoot());
        // Only on a fresh start: after recreation the fragment manager restores the fragment it
        // had, and replacing it again would create a new one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.settingFrament, new SettingsFragment()).commit();
        }
    }
}
