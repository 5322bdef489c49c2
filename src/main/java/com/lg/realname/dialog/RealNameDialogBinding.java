/*
 * Binds the dialog_real_name layout, exposing its RelativeLayout root and two text views. inflate
 * inflates the layout detached and calls bind, which resolves the views by id and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.lg.realname.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lg.realname.R;

public final class RealNameDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the view whose layout id is backGameTv; the field name does not match that id.
     */
    @NonNull
    public final TextView btnConfirm;

    /**
     * Holds the view whose layout id is contentTv.
     */
    @NonNull
    public final TextView tvContent;

    private RealNameDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView backGameTv,
            @NonNull TextView contentTv) {
        this.rootView = rootView;
        this.btnConfirm = backGameTv;
        this.tvContent = contentTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RealNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RealNameDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done after inflation so bind always gets this layout's root. With
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_real_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RealNameDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // backGameTv is checked first, so it is the id reported when both views are absent.
        missingId: {
            id = R.id.backGameTv;
            TextView backGameTv = rootView.findViewById(id);
            if (backGameTv == null) {
                break missingId;
            }

            id = R.id.contentTv;
            TextView contentTv = rootView.findViewById(id);
            if (contentTv == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or the cast throws ClassCastException.
            return new RealNameDialogBinding((RelativeLayout) rootView, backGameTv, contentTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
