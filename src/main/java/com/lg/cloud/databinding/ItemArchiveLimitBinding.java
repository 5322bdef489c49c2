/*
 * Binds the item_archive_limit layout, which has a ConstraintLayout root with a selector
 * ImageView, a plain selector View, and title and time TextViews. inflate leads into bind. bind
 * looks up each child by ID and constructs the binding only if all four exist.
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

public final class ItemArchiveLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelector;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bound as a plain View, so any view class satisfies this ID.
   */
  @NonNull
  public final View vSelector;

  private ItemArchiveLimitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSelector,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View vSelector) {
    this.rootView = rootView;
    this.ivSelector = ivSelector;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vSelector = vSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArchiveLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchiveLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true, parent must be non-null for the following
    // addView.
    View root = inflater.inflate(R.layout.item_archive_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchiveLimitBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still holding that lookup's ID; if tv_time is absent, id is
    // R.id.tv_time and tv_title and v_selector are skipped.
    missingId: {
      id = R.id.iv_selector;
      ImageView ivSelector = rootView.findViewById(id);
      if (ivSelector == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_selector;
      View vSelector = rootView.findViewById(id);
      if (vSelector == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ItemArchiveLimitBinding((ConstraintLayout) rootView, ivSelector, tvTime, tvTitle,
          vSelector);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
