/*
 * Binds the item_hot_archive layout, which has a ConstraintLayout root with an avatar ImageView
 * and six TextViews for title, description, user name, version, time and download. inflate
 * delegates to bind, which checks all seven children in order. The binding is constructed only
 * when every child is found; otherwise bind throws, naming the first ID that was missing.
 */
package com.lg.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lg.cloud.R;

public final class ItemHotArchiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView downloadTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final TextView versionTv;

  private ItemHotArchiveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarIv,
      @NonNull TextView descTv, @NonNull TextView downloadTv, @NonNull TextView timeTv,
      @NonNull TextView titleTv, @NonNull TextView userNameTv, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.descTv = descTv;
    this.downloadTv = downloadTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.userNameTv = userNameTv;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, as no parent is supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a true attachToParent with a null parent fails in
    // parent.addView.
    View root = inflater.inflate(R.layout.item_hot_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotArchiveBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in field order, each updating id first, so a break exits carrying the
    // missing ID; if timeTv is absent, id is R.id.timeTv and titleTv, userNameTv and versionTv are
    // never looked up.
    missingId: {
      id = R.id.avatarIv;
      // avatarIv is the only child looked up as an ImageView; a view of another class under this
      // ID throws ClassCastException on assignment.
      ImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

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

      id = R.id.userNameTv;
      TextView userNameTv = rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = rootView.findViewById(id);
      if (versionTv == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so bind only accepts a view of that type.
      return new ItemHotArchiveBinding((ConstraintLayout) rootView, avatarIv, descTv, downloadTv,
          timeTv, titleTv, userNameTv, versionTv);
    }
    // Reached only via break; the missing ID's resource name is included in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
