/*
 * Binds the dialog_input_real_name layout: the root RelativeLayout, two image views, two text
 * views and two edit texts, each found by the id that matches its field name. The inflate
 * overloads inflate the layout detached and pass the root to bind. bind checks all six views and
 * returns an instance only when every one is present; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.lg.realname.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lg.realname.R;

public final class InputRealNameDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView clearIdCardIv;

    @NonNull
    public final ImageView clearRealNameIv;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView continueTv;

    @NonNull
    public final EditText idCardEt;

    @NonNull
    public final EditText realNameEt;

    private InputRealNameDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView clearIdCardIv,
            @NonNull ImageView clearRealNameIv, @NonNull TextView contentTv, @NonNull TextView continueTv,
            @NonNull EditText idCardEt, @NonNull EditText realNameEt) {
        this.rootView = rootView;
        this.clearIdCardIv = clearIdCardIv;
        this.clearRealNameIv = clearRealNameIv;
        this.contentTv = contentTv;
        this.continueTv = continueTv;
        this.idCardEt = idCardEt;
        this.realNameEt = realNameEt;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputRealNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputRealNameDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false so bind receives this layout's root. Attaching
        // is done by hand afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_input_real_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputRealNameDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The six lookups run in constructor argument order, and id always holds the id being
        // looked up, so a break reports that view. Example: if only idCardEt and realNameEt are
        // absent, the message names idCardEt because it is checked fifth.
        missingId: {
            id = R.id.clearIdCardIv;
            ImageView clearIdCardIv = rootView.findViewById(id);
            if (clearIdCardIv == null) {
                break missingId;
            }

            id = R.id.clearRealNameIv;
            ImageView clearRealNameIv = rootView.findViewById(id);
            if (clearRealNameIv == null) {
                break missingId;
            }

            id = R.id.contentTv;
            TextView contentTv = rootView.findViewById(id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.continueTv;
            TextView continueTv = rootView.findViewById(id);
            if (continueTv == null) {
                break missingId;
            }

            id = R.id.idCardEt;
            EditText idCardEt = rootView.findViewById(id);
            if (idCardEt == null) {
                break missingId;
            }

            id = R.id.realNameEt;
            EditText realNameEt = rootView.findViewById(id);
            if (realNameEt == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed. The root must be a RelativeLayout or the
            // cast throws ClassCastException.
            return new InputRealNameDialogBinding((RelativeLayout) rootView, clearIdCardIv,
                    clearRealNameIv, contentTv, continueTv, idCardEt, realNameEt);
        }
        // The numeric id is turned into its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
