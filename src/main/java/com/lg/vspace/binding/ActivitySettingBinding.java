/*
 * Binds the activity_setting layout, exposing the frame looked up under R.id.settingFrament as the
 * settingFragment field next to the root ConstraintLayout. inflate builds the tree, attaches it to
 * the parent only on request, and hands it to bind for the lookup.
 */
package com.lg.vspace.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lg.vspace.R;

public final class ActivitySettingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout settingFragment;
    @NonNull
    private final ConstraintLayout rootView;

    private ActivitySettingBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout) {
        this.rootView = constraintLayout;
        this.settingFragment = frameLayout;
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        FrameLayout frameLayout = view.findViewById(R.id.settingFrament);
        if (frameLayout != null) {
            return new ActivitySettingBinding((ConstraintLayout) view, frameLayout);
        }
        String str = "Missing required view with ID: ";
        // The lookup and this message both use R.id.settingFrament, so when the frame is missing
        // the exception text shows that resource's full name.
        throw new NullPointerException(str.concat(view.getResources().getResourceName(R.id.settingFrament)));
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean isAttachToRoot) {
        View view = layoutInflater.inflate(R.layout.activity_setting, viewGroup, false);
        // Attaching here, after inflation, rather than through the inflater keeps the value
        // returned by inflate equal to the layout root that is passed to bind.
        if (isAttachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
