/*
 * View binding for the update dialog layout, whose root is a CardView: it finds each required
 * child by id and exposes it as a final field. Both inflate overloads inflate the layout without
 * attaching it, add it to the parent only when asked, and then hand the root to bind. bind looks
 * the views up one after another and throws on the first one that is missing.
 */
package com.lg.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lg.update.R;
import com.lg.update.widget.DownloadButton;
import com.lg.update.widget.MaxHeightScrollView;

public final class DialogUpdateBinding implements ViewBinding {
    @NonNull
    public final TextView cancelTv;
    @NonNull
    public final MaxHeightScrollView contentContainer;
    @NonNull
    public final TextView contentTv;
    @NonNull
    public final TextView descTv;
    /**
     * Kept private and exposed through getRoot. bind casts the given view to CardView, so a
     * different layout root fails with ClassCastException.
     */
    @NonNull
    private final CardView rootView;
    @NonNull
    public final LinearLayout titleContainer;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final DownloadButton updateButton;

    /**
     * Called only from bind, after every view has been found to be non-null.
     */
    private DialogUpdateBinding(@NonNull CardView rootView, @NonNull TextView cancelTv, @NonNull MaxHeightScrollView contentContainer, @NonNull TextView contentTv, @NonNull TextView descTv, @NonNull LinearLayout titleContainer, @NonNull TextView titleTv, @NonNull DownloadButton updateButton) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.contentContainer = contentContainer;
        this.contentTv = contentTv;
        this.descTv = descTv;
        this.titleContainer = titleContainer;
        this.titleTv = titleTv;
        this.updateButton = updateButton;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root rather than the parent. When
        // attachToParent is true, the parent must be non-null, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.dialog_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUpdateBinding bind(@NonNull View rootView) {
        // id always holds the view currently being looked up. If descTv is absent, the chain falls
        // through with id equal to R.id.descTv, and that id is the one reported.
        int id = R.id.cancelTv;
        TextView cancelTv = (TextView) rootView.findViewById(id);
        if (cancelTv != null) {
            id = R.id.contentContainer;
            MaxHeightScrollView contentContainer = (MaxHeightScrollView) rootView.findViewById(id);
            if (contentContainer != null) {
                id = R.id.contentTv;
                TextView contentTv = (TextView) rootView.findViewById(id);
                if (contentTv != null) {
                    id = R.id.descTv;
                    TextView descTv = (TextView) rootView.findViewById(id);
                    if (descTv != null) {
                        id = R.id.titleContainer;
                        LinearLayout titleContainer = (LinearLayout) rootView.findViewById(id);
                        if (titleContainer != null) {
                            id = R.id.titleTv;
                            TextView titleTv = (TextView) rootView.findViewById(id);
                            if (titleTv != null) {
                                id = R.id.updateButton;
                                DownloadButton updateButton = (DownloadButton) rootView.findViewById(id);
                                if (updateButton != null) {
                                    return new DialogUpdateBinding((CardView) rootView, cancelTv, contentContainer, contentTv, descTv, titleContainer, titleTv, updateButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" form, so the message names the
        // exact missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
