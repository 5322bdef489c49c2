/*
 * Binds the layout_luanching_hint layout, a LinearLayout root holding a hint TextView and a logo
 * ImageView, to typed fields. inflate builds the view tree and passes it to bind. bind looks up
 * both children by id and throws a NullPointerException naming the first one it cannot find.
 */
package com.lg.vspace.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lg.vspace.R;

public final class LayoutLuanchingHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final ImageView logoIv;

  private LayoutLuanchingHintBinding(@NonNull LinearLayout rootView, @NonNull TextView hintTv,
      @NonNull ImageView logoIv) {
    this.rootView = rootView;
    this.hintTv = hintTv;
    this.logoIv = logoIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLuanchingHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLuanchingHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so the inflated view,
    // not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.layout_luanching_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLuanchingHintBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // hintTv is checked before logoIv, so when both are absent the message names hintTv.
    missingId: {
      id = R.id.hintTv;
      TextView hintTv = rootView.findViewById(id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.logoIv;
      ImageView logoIv = rootView.findViewById(id);
      if (logoIv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new LayoutLuanchingHintBinding((LinearLayout) rootView, hintTv, logoIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
