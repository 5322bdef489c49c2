/*
 * Binds the activity_home layout: inflate creates the view tree without attaching it and
 * optionally adds it to the given parent, then bind finds the homeFragment frame and pairs it with
 * the root ConstraintLayout.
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

public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout homeFragment;
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityHomeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout) {
        this.rootView = constraintLayout;
        this.homeFragment = frameLayout;
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view) {
        FrameLayout frameLayout = view.findViewById(R.id.homeFragment);
        if (frameLayout != null) {
            // The cast requires the bound view to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ActivityHomeBinding((ConstraintLayout) view, frameLayout);
        }
        String str = "Missing required view with ID: ";
        throw new NullPointerException(str.concat(view.getResources().getResourceName(R.id.homeFragment)));
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean isAttachToRoot) {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // the parent, which is what bind needs. The parent is still passed so layout params are
        // generated. A caller passing true must also pass a non-null parent.
        View view = layoutInflater.inflate(R.layout.activity_home, viewGroup, false);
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
