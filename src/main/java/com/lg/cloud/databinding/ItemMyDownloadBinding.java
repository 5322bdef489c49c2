/*
 * Binds the four text views of the item_my_download layout and its ConstraintLayout root into one
 * holder with final fields. inflate builds the tree from the layout and forwards the root to bind.
 * bind resolves each child by id in a fixed order and fails on the first one not found.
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

public final class ItemMyDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView downloadTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView versionTv;

  private ItemMyDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView downloadTv,
      @NonNull TextView timeTv, @NonNull TextView titleTv, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.downloadTv = downloadTv;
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
  public static ItemMyDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater attaching the view yet lets a non-null parent supply layout params;
    // when attachToParent is true the addView below attaches it, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_my_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyDownloadBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.downloadTv;
      TextView downloadTv = rootView.findViewById(id);
      if (downloadTv == null) {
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

      // The root is cast only after all four lookups succeed, so a layout with a different root
      // type fails with ClassCastException rather than the missing-view error.
      return new ItemMyDownloadBinding((ConstraintLayout) rootView, downloadTv, timeTv, titleTv,
          versionTv);
    }
    // Reaching here means a break fired; id names the first absent view, and getResourceName
    // expands it to a package-qualified name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
