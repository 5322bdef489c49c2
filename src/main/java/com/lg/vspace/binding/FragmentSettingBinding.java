/*
 * Binds the fragment_setting layout: a title TextView, an AndroidX Toolbar and three rows, each
 * wrapped in its own SettingLayoutItemBinding, under a ConstraintLayout root. bind finds each
 * child by ID in order and turns each row view into a nested binding as soon as it is found. It
 * throws naming the first missing ID. inflate creates the tree detached, attaches it if asked and
 * delegates to bind.
 */
package com.lg.vspace.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lg.vspace.R;

public final class FragmentSettingBinding implements ViewBinding {
    @NonNull
    public final SettingLayoutItemBinding customerServiceQQItem;
    @NonNull
    public final SettingLayoutItemBinding privacyPolicyItem;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final SettingLayoutItemBinding userProtocolItem;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The first parameter is named view but holds the customer service row's binding. The three
     * SettingLayoutItemBinding parameters map to customerServiceQQItem, privacyPolicyItem and
     * userProtocolItem purely by position.
     */
    private FragmentSettingBinding(@NonNull ConstraintLayout constraintLayout, @NonNull SettingLayoutItemBinding view, @NonNull SettingLayoutItemBinding settingLayoutItemBinding, @NonNull TextView textView, @NonNull Toolbar toolbar, @NonNull SettingLayoutItemBinding settingLayoutItemBinding2) {
        this.rootView = constraintLayout;
        this.customerServiceQQItem = view;
        this.privacyPolicyItem = settingLayoutItemBinding;
        this.titleTv = textView;
        this.toolbar = toolbar;
        this.userProtocolItem = settingLayoutItemBinding2;
    }

    @NonNull
    public static FragmentSettingBinding bind(@NonNull View view) {
        int i = R.id.customerServiceQQItem;
        // findViewById is reused for all three row lookups. Each found row is bound at once, so
        // any exception from SettingLayoutItemBinding.bind propagates before the later IDs here
        // are checked.
        View findViewById = view.findViewById(R.id.customerServiceQQItem);
        if (findViewById != null) {
            SettingLayoutItemBinding bind = SettingLayoutItemBinding.bind(findViewById);
            i = R.id.privacyPolicyItem;
            findViewById = view.findViewById(R.id.privacyPolicyItem);
            if (findViewById != null) {
                SettingLayoutItemBinding bind2 = SettingLayoutItemBinding.bind(findViewById);
                i = R.id.titleTv;
                TextView textView = view.findViewById(R.id.titleTv);
                if (textView != null) {
                    i = R.id.toolbar;
                    // This lookup expects an androidx.appcompat Toolbar; a view of another type
                    // under R.id.toolbar would fail the implicit cast.
                    Toolbar toolbar = view.findViewById(R.id.toolbar);
                    if (toolbar != null) {
                        i = R.id.userProtocolItem;
                        findViewById = view.findViewById(R.id.userProtocolItem);
                        if (findViewById != null) {
                            // The third row binding is created inline, only after every other
                            // check has passed.
                            return new FragmentSettingBinding((ConstraintLayout) view, bind, bind2, textView, toolbar, SettingLayoutItemBinding.bind(findViewById));
                        }
                    }
                }
            }
        }
        String str = "Missing required view with ID: ";
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean isAttachToRoot) {
        View view = layoutInflater.inflate(R.layout.fragment_setting, viewGroup, false);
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
