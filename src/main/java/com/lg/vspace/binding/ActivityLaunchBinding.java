/*
 * Binds the activity_launch layout, exposing its fragment_placeholder frame alongside the root
 * ConstraintLayout. Both inflate overloads end in bind, which checks the single required child and
 * throws a NullPointerException naming it when it is absent.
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

public final class ActivityLaunchBinding implements ViewBinding {
    @NonNull
    public final FrameLayout fragmentPlaceholder;
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityLaunchBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout) {
        this.rootView = constraintLayout;
        this.fragmentPlaceholder = frameLayout;
    }

    @NonNull
    public static ActivityLaunchBinding bind(@NonNull View view) {
        // findViewById searches the given view and its descendants, so bind also works on a tree
        // inflated elsewhere, as long as its root is a ConstraintLayout that contains this ID.
        FrameLayout frameLayout = view.findViewById(R.id.fragment_placeholder);
        if (frameLayout != null) {
            return new ActivityLaunchBinding((ConstraintLayout) view, frameLayout);
        }
        String str = "Missing required view with ID: ";
        throw new NullPointerException(str.concat(view.getResources().getResourceName(R.id.fragment_placeholder)));
    }

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and no attach, so the returned root gets no parent-generated layout
        // params and is left for the caller to place.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean isAttachToRoot) {
        View view = layoutInflater.inflate(R.layout.activity_launch, viewGroup, false);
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
