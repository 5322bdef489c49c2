/*
 * Binds the dialog_privacy_protocol layout, whose root is a CardView holding six TextViews (agree,
 * content, description, hint, title, refuse) and a title LinearLayout. bind walks those seven IDs
 * through nested null checks and builds the binding only when every lookup succeeds. Otherwise it
 * throws a NullPointerException carrying the resource name of the first missing ID. inflate
 * creates the tree detached, attaches it if asked and passes it to bind.
 */
package com.lg.vspace.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lg.vspace.R;

public final class DialogPrivacyProtocolBinding implements ViewBinding {
    @NonNull
    public final TextView agreeTv;
    @NonNull
    public final TextView contentTv;
    @NonNull
    public final TextView descTv;
    @NonNull
    public final TextView hintTv;
    @NonNull
    public final TextView privacyTitleTv;
    @NonNull
    public final TextView refuseTv;
    @NonNull
    public final LinearLayout titleContainer;
    @NonNull
    private final CardView rootView;

    /**
     * Six parameters share the TextView type, so only their position ties them to fields: textView
     * through textView6 become agreeTv, contentTv, descTv, hintTv, privacyTitleTv and refuseTv, in
     * that order.
     */
    private DialogPrivacyProtocolBinding(@NonNull CardView cardView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull LinearLayout linearLayout) {
        this.rootView = cardView;
        this.agreeTv = textView;
        this.contentTv = textView2;
        this.descTv = textView3;
        this.hintTv = textView4;
        this.privacyTitleTv = textView5;
        this.refuseTv = textView6;
        this.titleContainer = linearLayout;
    }

    @NonNull
    public static DialogPrivacyProtocolBinding bind(@NonNull View view) {
        // i starts at the first ID and is reassigned before every later lookup; for example, if
        // agreeTv through hintTv are found but privacyTitleTv is not, i equals R.id.privacyTitleTv
        // when the throw runs.
        int i = R.id.agreeTv;
        TextView textView = view.findViewById(R.id.agreeTv);
        if (textView != null) {
            i = R.id.contentTv;
            TextView textView2 = view.findViewById(R.id.contentTv);
            if (textView2 != null) {
                i = R.id.descTv;
                TextView textView3 = view.findViewById(R.id.descTv);
                if (textView3 != null) {
                    i = R.id.hintTv;
                    TextView textView4 = view.findViewById(R.id.hintTv);
                    if (textView4 != null) {
                        i = R.id.privacyTitleTv;
                        TextView textView5 = view.findViewById(R.id.privacyTitleTv);
                        if (textView5 != null) {
                            i = R.id.refuseTv;
                            TextView textView6 = view.findViewById(R.id.refuseTv);
                            if (textView6 != null) {
                                i = R.id.titleContainer;
                                LinearLayout linearLayout = view.findViewById(R.id.titleContainer);
                                if (linearLayout != null) {
                                    // The cast requires the root of the bound tree to be a
                                    // CardView.
                                    return new DialogPrivacyProtocolBinding((CardView) view, textView, textView2, textView3, textView4, textView5, textView6, linearLayout);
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
    public static DialogPrivacyProtocolBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Convenience form with no parent, so the returned root is detached and carries no
        // parent-generated layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogPrivacyProtocolBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean isAttachToRoot) {
        View view = layoutInflater.inflate(R.layout.dialog_privacy_protocol, viewGroup, false);
        if (isAttachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }
}
