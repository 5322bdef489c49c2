/*
 * Binds the dialog_no_allow_privacy_policy layout: two TextView buttons, an icon ImageView, and a
 * reserve LinearLayout with hint and content TextViews, all under a ConstraintLayout root. bind
 * resolves the six children one after another through nested null checks. It either returns a
 * binding with every field set or throws for the first missing ID. Callers reach bind through
 * either inflate overload, or call it directly on a view tree they already hold.
 */
package com.lg.vspace.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lg.vspace.R;

public final class DialogNoAllowPrivacyPolicyBinding implements ViewBinding {
    @NonNull
    public final TextView backButton;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout reserveContainer;
    @NonNull
    public final TextView reserveContentHintTv;
    @NonNull
    public final TextView reserveContentTv;
    @NonNull
    public final TextView reviewButton;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Parameters arrive in the same order that bind looks them up, so textView maps to backButton
     * and textView4 to reviewButton. Reordering the arguments in bind without matching this list
     * would silently swap fields of the same type.
     */
    private DialogNoAllowPrivacyPolicyBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = constraintLayout;
        this.backButton = textView;
        this.icon = imageView;
        this.reserveContainer = linearLayout;
        this.reserveContentHintTv = textView2;
        this.reserveContentTv = textView3;
        this.reviewButton = textView4;
    }

    @NonNull
    public static DialogNoAllowPrivacyPolicyBinding bind(@NonNull View view) {
        // Lookups run in the order back_button, icon, reserve_container, reserve_content_hint_tv,
        // reserve_content_tv, review_button, and i is set just before each one. So if
        // reserve_container is absent, the exception names it even though the later IDs were never
        // checked.
        int i = R.id.back_button;
        TextView textView = view.findViewById(R.id.back_button);
        if (textView != null) {
            i = R.id.icon;
            ImageView imageView = view.findViewById(R.id.icon);
            if (imageView != null) {
                i = R.id.reserve_container;
                LinearLayout linearLayout = view.findViewById(R.id.reserve_container);
                if (linearLayout != null) {
                    i = R.id.reserve_content_hint_tv;
                    TextView textView2 = view.findViewById(R.id.reserve_content_hint_tv);
                    if (textView2 != null) {
                        i = R.id.reserve_content_tv;
                        TextView textView3 = view.findViewById(R.id.reserve_content_tv);
                        if (textView3 != null) {
                            i = R.id.review_button;
                            TextView textView4 = view.findViewById(R.id.review_button);
                            if (textView4 != null) {
                                return new DialogNoAllowPrivacyPolicyBinding((ConstraintLayout) view, textView, imageView, linearLayout, textView2, textView3, textView4);
                            }
                        }
                    }
                }
            }
        }
        String str = "Missing required view with ID: ";
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogNoAllowPrivacyPolicyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogNoAllowPrivacyPolicyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean isAttachToRoot) {
        // Inflated detached so that inflate returns the ConstraintLayout root itself. When
        // isAttachToRoot is true, the caller must supply a non-null viewGroup, which then receives
        // the view through addView.
        View view = layoutInflater.inflate(R.layout.dialog_no_allow_privacy_policy, viewGroup, false);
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
