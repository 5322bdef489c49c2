/*
 * Wraps the activity_common layout, holding references to its root LinearLayout, the
 * fragment_placeholder frame and a nested toolbar binding. Both inflate overloads end in bind.
 * bind looks up each required child by ID and builds the toolbar's own binding from the view it
 * finds. It throws as soon as a lookup returns null. The fields are final and are set only in the
 * private constructor, so an instance is obtained only through bind or inflate.
 */
package com.lg.vspace.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lg.vspace.R;

public final class ActivityCommonBinding implements ViewBinding {
    @NonNull
    public final FrameLayout fragmentPlaceholder;
    @NonNull
    public final PieceDefaultToolbarBinding toolbar;
    @NonNull
    private final LinearLayout rootView;

    private ActivityCommonBinding(@NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout, @NonNull PieceDefaultToolbarBinding pieceDefaultToolbarBinding) {
        this.rootView = linearLayout;
        this.fragmentPlaceholder = frameLayout;
        this.toolbar = pieceDefaultToolbarBinding;
    }

    @NonNull
    public static ActivityCommonBinding bind(@NonNull View view) {
        // i holds the ID currently being looked up, so the exception below names the first missing
        // view; for example, if the frame is found but the toolbar is not, i holds R.id.toolbar
        // when the throw runs.
        int i = R.id.fragment_placeholder;
        FrameLayout frameLayout = view.findViewById(R.id.fragment_placeholder);
        if (frameLayout != null) {
            i = R.id.toolbar;
            View toolbarView = view.findViewById(R.id.toolbar);
            if (toolbarView != null) {
                PieceDefaultToolbarBinding pieceDefaultToolbarBinding = PieceDefaultToolbarBinding.bind(toolbarView);
                return new ActivityCommonBinding((LinearLayout) view, frameLayout, pieceDefaultToolbarBinding);
            }
        }
        String str = "Missing required view with ID: ";
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityCommonBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityCommonBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean isAttachToRoot) {
        View view = layoutInflater.inflate(R.layout.activity_common, viewGroup, false);
        if (isAttachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
