/*
 * Binds the dialog_fast_permission layout, giving typed access to a TextView button, a content
 * LinearLayout and an ImageView under a RelativeLayout root. bind checks the three children in a
 * fixed order (button, contentContainer, permissionIv) and stops at the first one not found,
 * throwing with that view's resource name. The inflate overloads only create the tree and
 * optionally attach it before delegating to bind.
 */
package com.lg.vspace.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lg.vspace.R;

public final class DialogFastPermissionBinding implements ViewBinding {
    @NonNull
    public final TextView button;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final ImageView permissionIv;
    @NonNull
    private final RelativeLayout rootView;

    private DialogFastPermissionBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView) {
        this.rootView = relativeLayout;
        this.button = textView;
        this.contentContainer = linearLayout;
        this.permissionIv = imageView;
    }

    @NonNull
    public static DialogFastPermissionBinding bind(@NonNull View view) {
        // i is updated before each lookup, so when a nested check fails it still holds the failing
        // ID; for example, with button and contentContainer present but permissionIv absent, the
        // message names permissionIv.
        int i = R.id.button;
        TextView textView = view.findViewById(R.id.button);
        if (textView != null) {
            i = R.id.contentContainer;
            LinearLayout linearLayout = view.findViewById(R.id.contentContainer);
            if (linearLayout != null) {
                i = R.id.permissionIv;
                ImageView imageView = view.findViewById(R.id.permissionIv);
                if (imageView != null) {
                    // Reached only when all three lookups succeed; the root must be a
                    // RelativeLayout or the cast throws.
                    return new DialogFastPermissionBinding((RelativeLayout) view, textView, linearLayout, imageView);
                }
            }
        }
        String str = "Missing required view with ID: ";
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogFastPermissionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogFastPermissionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean isAttachToRoot) {
        View view = layoutInflater.inflate(R.layout.dialog_fast_permission, viewGroup, false);
        if (isAttachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
