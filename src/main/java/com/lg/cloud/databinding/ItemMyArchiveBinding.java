/*
 * Holds typed references to the six text views of the item_my_archive layout together with its
 * ConstraintLayout root. The inflate overloads build the tree from that layout and pass the root
 * to bind. bind may also take a tree inflated elsewhere, such as an existing item view. All fields
 * are final and set once in the private constructor, so a holder always refers to the tree it was
 * bound to.
 */
package com.lg.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lg.cloud.R;

public final class ItemMyArchiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView downloadTv;

  @NonNull
  public final TextView editTv;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView versionTv;

  private ItemMyArchiveBinding(@NonNull ConstraintLayout rootView, @NonNull TextView downloadTv,
      @NonNull TextView editTv, @NonNull TextView shareTv, @NonNull TextView timeTv,
      @NonNull TextView titleTv, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.downloadTv = downloadTv;
    this.editTv = editTv;
    this.shareTv = shareTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not add the view but still uses parent for layout params; the addView
    // below attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyArchiveBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call, leaving
    // id at the missing id; a tree lacking only shareTv passes the downloadTv and editTv checks
    // and then reports shareTv.
    missingId: {
      id = R.id.downloadTv;
      TextView downloadTv = rootView.findViewById(id);
      if (downloadTv == null) {
        break missingId;
      }

      id = R.id.editTv;
      TextView editTv = rootView.findViewById(id);
      if (editTv == null) {
        break missingId;
      }

      id = R.id.shareTv;
      TextView shareTv = rootView.findViewById(id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = rootView.findViewById(id);
      if (versionTv == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ConstraintLayout; any other root type throws
      // ClassCastException here after all six lookups succeed.
      return new ItemMyArchiveBinding((ConstraintLayout) rootView, downloadTv, editTv, shareTv,
          timeTv, titleTv, versionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
