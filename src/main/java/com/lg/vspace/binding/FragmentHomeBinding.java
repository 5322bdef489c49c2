/*
 * Binds the fragment_home layout, exposing ten child views under a RelativeLayout root: text and
 * icon views, two LinearLayouts, a nested RelativeLayout and a StatusBarView. bind checks the ten
 * IDs one by one in nested order and constructs the binding only when all of them are found.
 * Otherwise it throws with the name of the first missing ID. inflate builds the tree without
 * attaching it, optionally adds it to a parent, then defers to bind, so both paths share the same
 * checks.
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

import com.lg.common.widget.StatusBarView;
import com.lg.vspace.R;

public final class FragmentHomeBinding implements ViewBinding {
    /**
     * descTipTv holds the LinearLayout found under R.id.descTipTv, so code using it gets container
     * methods, not TextView ones.
     */
    @NonNull
    public final LinearLayout descTipTv;
    @NonNull
    public final TextView goHomeTv;
    @NonNull
    public final ImageView installIconIv;
    @NonNull
    public final TextView moreTipTv;
    @NonNull
    public final ImageView playIconIv;
    @NonNull
    public final LinearLayout selectView;
    @NonNull
    public final ImageView settingIconIv;
    @NonNull
    public final ImageView toolIconIv;
    @NonNull
    public final RelativeLayout topContainer;
    /**
     * bind requires a StatusBarView, from com.lg.common.widget, under R.id.topStackView.
     */
    @NonNull
    public final StatusBarView topStackView;
    @NonNull
    private final RelativeLayout rootView;

    /**
     * After the root, the arguments arrive in lookup order. Same-typed groups, such as imageView
     * through imageView4 or the two LinearLayouts, rely only on position to land in the right
     * field.
     */
    private FragmentHomeBinding(@NonNull RelativeLayout relativeLayout, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView2, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull RelativeLayout relativeLayout2, @NonNull StatusBarView statusBarView) {
        this.rootView = relativeLayout;
        this.descTipTv = linearLayout;
        this.goHomeTv = textView;
        this.installIconIv = imageView;
        this.moreTipTv = textView2;
        this.playIconIv = imageView2;
        this.selectView = linearLayout2;
        this.settingIconIv = imageView3;
        this.toolIconIv = imageView4;
        this.topContainer = relativeLayout2;
        this.topStackView = statusBarView;
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        // Lookup order is descTipTv, goHomeTv, installIconIv, moreTipTv, playIconIv, selectView,
        // settingIconIv, toolIconIv, topContainer, topStackView. i tracks the current ID, so a
        // missing toolIconIv after seven earlier hits produces a message naming toolIconIv.
        int i = R.id.descTipTv;
        LinearLayout linearLayout = view.findViewById(R.id.descTipTv);
        if (linearLayout != null) {
            i = R.id.goHomeTv;
            TextView textView = view.findViewById(R.id.goHomeTv);
            if (textView != null) {
                i = R.id.installIconIv;
                ImageView imageView = view.findViewById(R.id.installIconIv);
                if (imageView != null) {
                    i = R.id.moreTipTv;
                    TextView textView2 = view.findViewById(R.id.moreTipTv);
                    if (textView2 != null) {
                        i = R.id.playIconIv;
                        ImageView imageView2 = view.findViewById(R.id.playIconIv);
                        if (imageView2 != null) {
                            i = R.id.selectView;
                            LinearLayout linearLayout2 = view.findViewById(R.id.selectView);
                            if (linearLayout2 != null) {
                                i = R.id.settingIconIv;
                                ImageView imageView3 = view.findViewById(R.id.settingIconIv);
                                if (imageView3 != null) {
                                    i = R.id.toolIconIv;
                                    ImageView imageView4 = view.findViewById(R.id.toolIconIv);
                                    if (imageView4 != null) {
                                        i = R.id.topContainer;
                                        // This local RelativeLayout is the topContainer child,
                                        // distinct from the root, which bind casts from view
                                        // separately.
                                        RelativeLayout relativeLayout = view.findViewById(R.id.topContainer);
                                        if (relativeLayout != null) {
                                            i = R.id.topStackView;
                                            StatusBarView statusBarView = view.findViewById(R.id.topStackView);
                                            if (statusBarView != null) {
                                                return new FragmentHomeBinding((RelativeLayout) view, linearLayout, textView, imageView, textView2, imageView2, linearLayout2, imageView3, imageView4, relativeLayout, statusBarView);
                                            }
                                        }
                                    }
                                }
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
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean isAttachToRoot) {
        // The parent is passed only for layout params; with attachToRoot false, the returned view
        // is the RelativeLayout root that bind casts.
        View view = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        if (isAttachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root captured in bind, which is the view passed in, not any parent it was
        // attached to.
        return this.rootView;
    }
}
