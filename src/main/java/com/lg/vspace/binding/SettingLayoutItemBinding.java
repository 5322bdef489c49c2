/*
 * Binds the setting_layout_item layout, a RelativeLayout row with an arrow image, a bottom line
 * view, and description and title texts. bind looks up the four children in that order and
 * constructs the binding only if all of them are present. The inflate overloads reuse bind after
 * inflating, optionally adding the result to a parent. Fields are final and set once in the
 * private constructor, so instances come only from these factory methods.
 */
package com.lg.vspace.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lg.vspace.R;

public final class SettingLayoutItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View bottomLineView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView titleTv;

  private SettingLayoutItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowIv,
      @NonNull View bottomLineView, @NonNull TextView descTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.bottomLineView = bottomLineView;
    this.descTv = descTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only informs layout params; a non-null
    // parent is needed below when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingLayoutItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arrowIv;
      ImageView arrowIv = rootView.findViewById(id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.bottomLineView;
      View bottomLineView = rootView.findViewById(id);
      if (bottomLineView == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new SettingLayoutItemBinding((RelativeLayout) rootView, arrowIv, bottomLineView,
          descTv, titleTv);
    }
    // Reached only via break; for example, if arrowIv and bottomLineView were found but descTv was
    // not, the message names descTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
