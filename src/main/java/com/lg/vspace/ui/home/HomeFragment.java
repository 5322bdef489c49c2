/*
 * Inflates the home layout and wires two taps. The settings icon opens SettingActivity, and the
 * go-home text launches the package in BuildConfig.GAME_CENTER_PACKAGE through
 * PackageUtils.launchAppSimple.
 */
package com.lg.vspace.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lg.common.utils.PackageUtils;
import com.lg.vspace.BuildConfig;
import com.lg.vspace.binding.FragmentHomeBinding;
import com.lg.vspace.ui.setting.SettingActivity;

/** The home screen: how games reach this app, a way to the partner app, and the settings. */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here: the fragment manager adds the returned view to the container itself.
        FragmentHomeBinding binding = FragmentHomeBinding.inflate(inflater, container, false);
        // requireContext is read at click time and throws if the fragment is no longer attached.
        binding.settingIconIv.setOnClickListener(v -> startActivity(new Intent(requireContext(), SettingActivity.class)));
        // What happens when that package is not installed is up to PackageUtils.launchAppSimple.
        binding.goHomeTv.setOnClickListener(v -> PackageUtils.launchAppSimple(requireContext(), BuildConfig.GAME_CENTER_PACKAGE));
        return binding.getRoot();
    }
}
