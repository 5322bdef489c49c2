/*
 * Binds the activity_archive_applying layout to typed view references. inflate builds the view
 * tree and hands its root to bind, which looks up seven child views by id and stores them with the
 * root in an immutable holder. Every field is final and set once in the private constructor, so
 * instances come only from inflate or bind. A missing child view fails at once with a
 * NullPointerException naming its resource, instead of leaving a null field.
 */
package com.lg.archive.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lg.archive.R;
import com.lg.common.widget.GameIconView;

public final class ActivityArchiveApplyingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up through the do_not_delete_this_empty_layout id, not an id that matches the field
   * name.
   */
  @NonNull
  public final CoordinatorLayout emptyLayout;

  @NonNull
  public final GameIconView gameIconView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  private ActivityArchiveApplyingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout emptyLayout, @NonNull GameIconView gameIconView, @NonNull TextView hintText,
      @NonNull ImageView logoImage, @NonNull TextView nameText, @NonNull ProgressBar progressBar,
      @NonNull TextView progressText) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.gameIconView = gameIconView;
    this.hintText = hintText;
    this.logoImage = logoImage;
    this.nameText = nameText;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArchiveApplyingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArchiveApplyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is done
    // separately by addView, so passing attachToParent true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_archive_applying, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArchiveApplyingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break leaves id at the first view that was not
    // found and the message below names it; e.g. if hintTv is absent after the empty layout and
    // gameIconIv were found, the message names hintTv.
    missingId: {
      id = R.id.do_not_delete_this_empty_layout;
      CoordinatorLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.gameIconIv;
      GameIconView gameIconView = rootView.findViewById(id);
      if (gameIconView == null) {
        break missingId;
      }

      id = R.id.hintTv;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.logoIv;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressTv;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose root is not a ConstraintLayout fails here with
      // a ClassCastException.
      return new ActivityArchiveApplyingBinding((ConstraintLayout) rootView, emptyLayout,
          gameIconView, hintText, logoImage, nameText, progressBar, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
