/*
 * Binds the dialog_tip layout, exposing its RelativeLayout root, the image view tipIconIv and the
 * text view tipTv. The inflate overloads inflate the layout without attaching, optionally add it
 * to parent, and pass it to bind, which returns an instance only if both views are found.
 */
package com.lg.realname.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lg.realname.R;

public final class TipDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView tipIconIv;

    @NonNull
    public final TextView tipTv;

    private TipDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView tipIconIv,
            @NonNull TextView tipTv) {
        this.rootView = rootView;
        this.tipIconIv = tipIconIv;
        this.tipTv = tipTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TipDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TipDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent true the root is added by hand after inflation, so parent must be
        // non-null then.
        View root = inflater.inflate(R.layout.dialog_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TipDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // tipIconIv is looked up before tipTv, so it is the id named when both are missing.
        missingId: {
            id = R.id.tipIconIv;
            ImageView tipIconIv = rootView.findViewById(id);
            if (tipIconIv == null) {
                break missingId;
            }

            id = R.id.tipTv;
            TextView tipTv = rootView.findViewById(id);
            if (tipTv == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout; otherwise ClassCastException is
            // thrown.
            return new TipDialogBinding((RelativeLayout) rootView, tipIconIv, tipTv);
        }
        // Resolves the numeric id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
